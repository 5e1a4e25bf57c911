/*
 * For node times returns the context's times as the number of runs of the FOR body.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeForComponent;

public class TimesFor extends LkNodeForComponent {

    @Override
    public String name() {
        return "times";
    }

    @Override
    public int processFor() {
        return this.<DemoContext>getFirstContextBean().times;
    }
}
