/*
 * Base for common nodes with LkComponentMeta naming; scanNodes registers its subclasses through
 * the final else branch, and both hooks only call the superclass.
 */
package com.elvito.flow.define;

import com.yomahub.liteflow.core.NodeComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LkNodeComponent extends NodeComponent implements LkComponentMeta {

    private static final Logger log = LoggerFactory.getLogger(LkNodeComponent.class);

    @Override
    public void beforeProcess() {
        super.beforeProcess();
    }

    @Override
    public void afterProcess() {
        super.afterProcess();
    }


}
