/*
 * Names a flow node: name() becomes its id and desc() its display name.
 */
package com.elvito.flow.define;

/**
 * 对于流程引擎使用的组件说明
 **/
public interface LkComponentMeta {

    String name();

    default String desc() {
        return name();
    }
}
