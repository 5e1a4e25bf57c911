/*
 * Base for switch nodes with LkComponentMeta naming; scanNodes tests NodeSwitchComponent before
 * the boolean, for and iterator types and registers subclasses as switch nodes, while both hooks
 * only delegate to the superclass.
 */
package com.elvito.flow.define;

import com.yomahub.liteflow.core.NodeSwitchComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Switch组件的父类，表达式示例：
 *
 * SWITCH(x).to(
 *         y,
 *         z,
 *         r);
 **/
public abstract class LkNodeSwitchComponent extends NodeSwitchComponent implements LkComponentMeta {

    private static final Logger log = LoggerFactory.getLogger(LkNodeSwitchComponent.class);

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
