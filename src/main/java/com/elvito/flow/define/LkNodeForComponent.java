/*
 * Base for loop nodes with LkComponentMeta naming; scanNodes matches NodeForComponent and
 * registers subclasses as for nodes, using name() as the id, while both hooks only delegate to the
 * superclass.
 */
package com.elvito.flow.define;

import com.yomahub.liteflow.core.NodeForComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * For组件的父类，供流程引擎循环执行使用。
 **/
public abstract class LkNodeForComponent extends NodeForComponent implements LkComponentMeta {

    private static final Logger log = LoggerFactory.getLogger(LkNodeForComponent.class);

    /**
     * 执行前回调（可选覆写）。
     */
    @Override
    public void beforeProcess() {
        // 子类可覆写
        super.beforeProcess();
    }

    /**
     * 执行后回调（可选覆写）。
     */
    @Override
    public void afterProcess() {
        // 子类可覆写
        super.afterProcess();
    }

}
