/*
 * Base for boolean nodes that also carry LkComponentMeta naming; it is the only boolean type that
 * scanNodes maps to a boolean node, and both hooks just delegate to the superclass.
 */
package com.elvito.flow.define;

import com.yomahub.liteflow.core.NodeBooleanComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LkNodeBooleanLkComponent extends NodeBooleanComponent implements LkComponentMeta {

    private static final Logger log = LoggerFactory.getLogger(LkNodeBooleanLkComponent.class);

    @Override
    public void beforeProcess() {
        super.beforeProcess();
    }

    @Override
    public void afterProcess() {
        super.afterProcess();
    }


}
