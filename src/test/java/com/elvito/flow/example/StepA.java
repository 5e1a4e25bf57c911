/*
 * Common node a appends a to the context log each time it runs; the tests expect its desc, step A,
 * as its name.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeComponent;

/**
 * 普通节点，覆写了desc()
 **/
public class StepA extends LkNodeComponent {

    @Override
    public String name() {
        return "a";
    }

    @Override
    public String desc() {
        return "step A";
    }

    @Override
    public void process() {
        this.<DemoContext>getFirstContextBean().log.add("a");
    }
}
