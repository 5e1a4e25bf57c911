/*
 * Boolean node check returns true while the context log has fewer entries than limit, which drives
 * the IF branch and the WHILE loop.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeBooleanLkComponent;

public class CheckBoolean extends LkNodeBooleanLkComponent {

    @Override
    public String name() {
        return "check";
    }

    @Override
    public boolean processBoolean() {
        DemoContext context = getFirstContextBean();
        return context.log.size() < context.limit;
    }
}
