/*
 * Switch node pick returns the context's target as the id of the node to run next.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeSwitchComponent;

public class PickSwitch extends LkNodeSwitchComponent {

    @Override
    public String name() {
        return "pick";
    }

    @Override
    public String processSwitch() {
        return this.<DemoContext>getFirstContextBean().target;
    }
}
