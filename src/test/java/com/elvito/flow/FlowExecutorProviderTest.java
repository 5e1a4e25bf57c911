package com.elvito.flow;

import com.elvito.flow.example.DemoContext;
import com.yomahub.liteflow.enums.NodeTypeEnum;
import com.yomahub.liteflow.exception.ChainNotFoundException;
import com.yomahub.liteflow.flow.FlowBus;
import com.yomahub.liteflow.flow.LiteflowResponse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 通过FlowExecutorProvider执行示例的节点与规则（src/test/resources）
 **/
public class FlowExecutorProviderTest {

    private static LiteflowResponse run(String chainId, DemoContext context) {
        LiteflowResponse response = FlowExecutorProvider.instance().execute2Resp(chainId, null, context);
        assertTrue(chainId + ": " + response.getMessage(), response.isSuccess());
        return response;
    }

    @Test
    public void nodesAreRegisteredByKindWithNameAndDesc() {
        FlowExecutorProvider.instance();
        assertEquals(NodeTypeEnum.COMMON, FlowBus.getNode("a").getType());
        assertEquals(NodeTypeEnum.SWITCH, FlowBus.getNode("pick").getType());
        assertEquals(NodeTypeEnum.BOOLEAN, FlowBus.getNode("check").getType());
        assertEquals(NodeTypeEnum.FOR, FlowBus.getNode("times").getType());
        assertEquals(NodeTypeEnum.ITERATOR, FlowBus.getNode("items").getType());
        assertEquals("step A", FlowBus.getNode("a").getName());
        assertEquals("b", FlowBus.getNode("b").getName());
    }

    @Test
    public void thenRunsCommonNodesInOrder() {
        DemoContext context = new DemoContext();
        assertEquals("a[step A]==>b[b]", run("thenChain", context).getExecuteStepStr());
        assertEquals(Arrays.asList("a", "b"), context.log);
    }

    @Test
    public void switchGoesToTheReturnedNode() {
        DemoContext context = new DemoContext();
        context.target = "b";
        run("switchChain", context);
        assertEquals(Arrays.asList("b"), context.log);
    }

    @Test
    public void booleanPicksIfBranchAndEndsWhile() {
        DemoContext yes = new DemoContext();
        yes.limit = 1;
        run("ifChain", yes);
        assertEquals(Arrays.asList("a"), yes.log);

        DemoContext no = new DemoContext();
        run("ifChain", no);
        assertEquals(Arrays.asList("b"), no.log);

        DemoContext loop = new DemoContext();
        loop.limit = 3;
        run("whileChain", loop);
        assertEquals(Arrays.asList("a", "a", "a"), loop.log);
    }

    @Test
    public void forRepeatsItsBody() {
        DemoContext context = new DemoContext();
        context.times = 3;
        run("forChain", context);
        assertEquals(Arrays.asList("a", "a", "a"), context.log);
    }

    @Test
    public void iteratorRunsBodyForEachItem() {
        DemoContext context = new DemoContext();
        context.items = Arrays.asList("x", "y");
        run("iteratorChain", context);
        assertEquals(Arrays.asList("b:x", "b:y"), context.log);
    }

    @Test
    public void instanceIsBuiltOnce() {
        assertSame(FlowExecutorProvider.instance(), FlowExecutorProvider.instance());
    }

    @Test
    public void unknownChainFails() {
        LiteflowResponse response = FlowExecutorProvider.instance().execute2Resp("noSuchChain", null, new DemoContext());
        assertFalse(response.isSuccess());
        assertTrue(response.getCause() instanceof ChainNotFoundException);
    }
}
