/*
 * Exercises FlowExecutorProvider against the example nodes and chains. Most tests build a fresh
 * DemoContext, run one chain through run, and compare the log the nodes append to. The tests rely
 * on instance() handing back the same provider each time, so nodes registered in FlowBus by the
 * first call stay visible to later tests. scan calls the private scanNodes by reflection under a
 * swapped context class loader, so the script component subclasses can be built one at a time.
 */
package com.elvito.flow;

import com.elvito.flow.define.LkComponentMeta;
import com.elvito.flow.example.DemoContext;
import com.yomahub.liteflow.core.ScriptBooleanComponent;
import com.yomahub.liteflow.core.ScriptCommonComponent;
import com.yomahub.liteflow.core.ScriptForComponent;
import com.yomahub.liteflow.core.ScriptSwitchComponent;
import com.yomahub.liteflow.enums.NodeTypeEnum;
import com.yomahub.liteflow.exception.ChainNotFoundException;
import com.yomahub.liteflow.flow.FlowBus;
import com.yomahub.liteflow.flow.LiteflowResponse;

import org.junit.Test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 通过FlowExecutorProvider执行示例的节点与规则（src/test/resources）
 **/
public class FlowExecutorProviderTest {

    private static LiteflowResponse run(String chainId, DemoContext context) {
        // execute2Resp reports failure inside the response instead of throwing, so the success
        // flag must be checked; null is passed as the chain parameter.
        LiteflowResponse response = FlowExecutorProvider.instance().execute2Resp(chainId, null, context);
        // The message carries the chain id and LiteFlow's error text, so a failed assertion shows
        // which chain broke and why.
        assertTrue(chainId + ": " + response.getMessage(), response.isSuccess());
        return response;
    }

    @Test
    public void nodesAreRegisteredByKindWithNameAndDesc() {
        // Called only so that building the provider registers the nodes before the FlowBus lookups
        // below.
        FlowExecutorProvider.instance();
        // The expected type follows the base class each example extends, for example
        // LkNodeSwitchComponent for pick.
        assertEquals(NodeTypeEnum.COMMON, FlowBus.getNode("a").getType());
        assertEquals(NodeTypeEnum.SWITCH, FlowBus.getNode("pick").getType());
        assertEquals(NodeTypeEnum.BOOLEAN, FlowBus.getNode("check").getType());
        assertEquals(NodeTypeEnum.FOR, FlowBus.getNode("times").getType());
        assertEquals(NodeTypeEnum.ITERATOR, FlowBus.getNode("items").getType());
        // The test expects an overridden desc() to become the node name; StepB has none, so its
        // name falls back to its id.
        assertEquals("step A", FlowBus.getNode("a").getName());
        assertEquals("b", FlowBus.getNode("b").getName());
    }

    @Test
    public void thenRunsCommonNodesInOrder() {
        DemoContext context = new DemoContext();
        // Each step is shown as id[name] joined by ==>, so a shows its desc and b shows its id.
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
        // With limit 1 and an empty log, check computes 0 < 1, which is true, so the IF runs a;
        // with limit left at 0, 0 < 0 is false and b runs.
        yes.limit = 1;
        run("ifChain", yes);
        assertEquals(Arrays.asList("a"), yes.log);

        DemoContext no = new DemoContext();
        run("ifChain", no);
        assertEquals(Arrays.asList("b"), no.log);

        DemoContext loop = new DemoContext();
        // check stays true while the log holds fewer than 3 entries, so the WHILE body a runs
        // exactly three times.
        loop.limit = 3;
        run("whileChain", loop);
        assertEquals(Arrays.asList("a", "a", "a"), loop.log);
    }

    @Test
    public void forRepeatsItsBody() {
        DemoContext context = new DemoContext();
        context.times = 3;
        // times gives the FOR count, so the body a runs 3 times.
        run("forChain", context);
        assertEquals(Arrays.asList("a", "a", "a"), context.log);
    }

    @Test
    public void iteratorRunsBodyForEachItem() {
        DemoContext context = new DemoContext();
        // StepB reads the current loop element, giving b:x then b:y; outside a loop it would log
        // plain b.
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
        // Calls execute2Resp directly, because run would fail the test on the unsuccessful
        // response expected here.
        LiteflowResponse response = FlowExecutorProvider.instance().execute2Resp("noSuchChain", null, new DemoContext());
        assertFalse(response.isSuccess());
        assertTrue(response.getCause() instanceof ChainNotFoundException);
    }

    /**
     * Script component subclasses that also implement LkComponentMeta, used only through scan
     * below.
     */
    public static class ScriptCheck extends ScriptBooleanComponent implements LkComponentMeta {
        public String name() { return "scriptCheck"; }
    }

    public static class ScriptTimes extends ScriptForComponent implements LkComponentMeta {
        public String name() { return "scriptTimes"; }
    }

    public static class ScriptPick extends ScriptSwitchComponent implements LkComponentMeta {
        public String name() { return "scriptPick"; }
    }

    public static class ScriptStep extends ScriptCommonComponent implements LkComponentMeta {
        public String name() { return "scriptStep"; }
    }

    /**
     * 只让ServiceLoader找到给定的节点，再执行scanNodes，返回其异常
     **/
    private static Throwable scan(Class<?> node) throws Exception {
        // The temp file holds just this one class name as the node list to be read.
        Path list = Files.createTempFile("nodes", ".txt");
        Files.write(list, node.getName().getBytes("UTF-8"));
        URL url = list.toUri().toURL();
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        // Every getResources call returns only the temp file, whatever name is asked for, so the
        // scan sees this one node; other lookups still go to the old loader as parent.
        thread.setContextClassLoader(new ClassLoader(old) {
            @Override
            public Enumeration<URL> getResources(String name) {
                return Collections.enumeration(Collections.singletonList(url));
            }
        });
        // scanNodes is private and static, hence setAccessible and invoke with a null target.
        Method scanNodes = FlowExecutorProvider.class.getDeclaredMethod("scanNodes");
        scanNodes.setAccessible(true);
        try {
            scanNodes.invoke(null);
            return null;
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever scanNodes throws; unwrapping returns LiteFlow's own
            // exception for the message check.
            return e.getCause();
        } finally {
            // The old loader is restored and the file deleted even when scanNodes throws, so later
            // tests see the normal class path.
            thread.setContextClassLoader(old);
            Files.delete(list);
        }
    }

    @Test
    public void scriptComponentsAreBuiltAsScriptNodes() throws Exception {
        // 脚本节点没有脚本时LiteFlow拒绝构建；若被当作其他节点则不会报错
        for (Class<?> node : Arrays.asList(ScriptCheck.class, ScriptTimes.class, ScriptPick.class, ScriptStep.class)) {
            Throwable error = scan(node);
            assertNotNull(node.getSimpleName(), error);
            // The message must mention the missing script, which shows the node reached
            // script-node building rather than failing elsewhere.
            assertTrue(error.getMessage(), error.getMessage().contains("script for node"));
        }
    }
}
