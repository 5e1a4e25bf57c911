/*
 * Base for iterator nodes with LkComponentMeta naming; scanNodes matches NodeIteratorComponent and
 * registers subclasses as iterator nodes, using name() as the id, while both hooks only delegate
 * to the superclass.
 */
package com.elvito.flow.define;

import com.yomahub.liteflow.core.NodeIteratorComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Iterator组件的父类，供流程引擎迭代执行使用。
 **/
public abstract class LkNodeIteratorComponent extends NodeIteratorComponent implements LkComponentMeta {

    private static final Logger log = LoggerFactory.getLogger(LkNodeIteratorComponent.class);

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
