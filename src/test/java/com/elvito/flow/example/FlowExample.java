/*
 * Runs six chains in turn with one context whose inputs suit all of them, and prints success, step
 * trace and log for each.
 */
package com.elvito.flow.example;

import com.elvito.flow.FlowExecutorProvider;
import com.yomahub.liteflow.flow.LiteflowResponse;

import java.util.Arrays;

/**
 * 示例：作为调用方，通过FlowExecutorProvider执行config/flow.el.xml中的每条chain
 **/
public class FlowExample {

    public static void main(String[] args) {
        DemoContext context = new DemoContext();
        context.target = "b";
        context.limit = 2;
        context.times = 3;
        context.items = Arrays.asList("x", "y");
        for (String chainId : Arrays.asList("thenChain", "switchChain", "ifChain", "whileChain", "forChain", "iteratorChain")) {
            // The context is reused, so the log is cleared first; otherwise entries would pile up
            // and also change what check returns, since it compares log size with limit.
            context.log.clear();
            LiteflowResponse response = FlowExecutorProvider.instance().execute2Resp(chainId, null, context);
            System.out.println(chainId + ": success=" + response.isSuccess()
                    + " steps=" + response.getExecuteStepStr() + " log=" + context.log);
        }
    }
}
