/*
 * Common node b logs b, or b:item when getCurrLoopObj gives a current element, so the log shows
 * which element each run saw.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeComponent;

/**
 * 普通节点，在ITERATOR中记录当前元素
 **/
public class StepB extends LkNodeComponent {

    @Override
    public String name() {
        return "b";
    }

    @Override
    public void process() {
        Object item = getCurrLoopObj();
        this.<DemoContext>getFirstContextBean().log.add(item == null ? "b" : "b:" + item);
    }
}
