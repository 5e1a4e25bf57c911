/*
 * Builds the LiteFlow executor that this program uses. instance() passes a cache key and a
 * supplier to CachedInstance.get. The supplier first registers every NodeComponent that
 * ServiceLoader finds, through scanNodes. It then hands the hard-coded settings from defaultConfig
 * to FlowExecutorHolder.loadInstance. Registration must come first because rules are parsed on
 * start, so node ids used in config/flow.el.xml have to exist by then. Every scanned component
 * must also implement LkComponentMeta, which supplies its id and name.
 */
package com.elvito.flow;

import com.elvito.flow.define.LkComponentMeta;
import com.elvito.flow.define.LkNodeBooleanLkComponent;
import com.elvito.tool.CachedInstance;
import com.yomahub.liteflow.builder.LiteFlowNodeBuilder;
import com.yomahub.liteflow.core.FlowExecutor;
import com.yomahub.liteflow.core.FlowExecutorHolder;
import com.yomahub.liteflow.core.NodeComponent;
import com.yomahub.liteflow.core.NodeForComponent;
import com.yomahub.liteflow.core.NodeIteratorComponent;
import com.yomahub.liteflow.core.NodeSwitchComponent;
import com.yomahub.liteflow.core.ScriptBooleanComponent;
import com.yomahub.liteflow.core.ScriptComponent;
import com.yomahub.liteflow.core.ScriptForComponent;
import com.yomahub.liteflow.core.ScriptSwitchComponent;
import com.yomahub.liteflow.enums.ParseModeEnum;
import com.yomahub.liteflow.property.LiteflowConfig;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

public class FlowExecutorProvider {

    public static FlowExecutor instance() {
        return CachedInstance.get("FlowExecutorProvider.instance", () -> {
            scanNodes();
            LiteflowConfig config = defaultConfig();
            return FlowExecutorHolder.loadInstance(config);
        });

    }

    /**
     * 扫描已存在的节点
     */
    private static void scanNodes() {
        // ServiceLoader creates each provider listed for NodeComponent, so only concrete classes
        // with a public no-arg constructor are found. If none are listed, the loop does nothing
        // and no nodes are registered.
        ServiceLoader<NodeComponent> loader = ServiceLoader.load(NodeComponent.class);
        Iterator<NodeComponent> iterator = loader.iterator();
        while (iterator.hasNext()) {
            LiteFlowNodeBuilder builder = null;
            NodeComponent component = iterator.next();
            // The order of checks matters. Script types are tested first, and within them the
            // specific boolean, for and switch kinds come before the generic script node. A script
            // boolean component therefore gets createScriptBooleanNode, not createScriptNode.
            if (component instanceof ScriptComponent) {
                if (component instanceof ScriptBooleanComponent) {
                    builder = LiteFlowNodeBuilder.createScriptBooleanNode();
                } else if (component instanceof ScriptForComponent) {
                    builder = LiteFlowNodeBuilder.createScriptForNode();
                } else if (component instanceof ScriptSwitchComponent) {
                    builder = LiteFlowNodeBuilder.createScriptSwitchNode();
                } else {
                    builder = LiteFlowNodeBuilder.createScriptNode();
                }
            } else if (component instanceof NodeSwitchComponent) {
                builder = LiteFlowNodeBuilder.createSwitchNode();
            } else if (component instanceof LkNodeBooleanLkComponent) {
                builder = LiteFlowNodeBuilder.createBooleanNode();
            } else if (component instanceof NodeForComponent) {
                builder = LiteFlowNodeBuilder.createForNode();
            } else if (component instanceof NodeIteratorComponent) {
                builder = LiteFlowNodeBuilder.createIteratorNode();
            } else {
                builder = LiteFlowNodeBuilder.createCommonNode();
            }
            // This cast throws ClassCastException for a component that does not implement
            // LkComponentMeta. The id comes from name() and the display name from desc(), which
            // equals name() unless overridden.
            LkComponentMeta meta = (LkComponentMeta) component;
            builder.setId(meta.name()).setName(meta.desc()).setClazz(component.getClass()).build();
            System.out.println(component.getClass().getName());
        }
    }

    private static LiteflowConfig defaultConfig() {
        //手动编码配置，不需要再配置LiteflowConfig的文件了。
        LiteflowConfig config = new LiteflowConfig();
        config.setRuleSource("config/flow.el.xml");  //设置规则文件路径
        config.setEnable(true);
        config.setPrintBanner(true);
        config.setSlotSize(1024);
        config.setMainExecutorWorks(64);
        config.setMainExecutorClass("com.yomahub.liteflow.thread.LiteFlowDefaultMainExecutorBuilder");
        config.setRequestIdGeneratorClass("com.yomahub.liteflow.flow.id.DefaultRequestIdGenerator");

        config.setThreadExecutorClass("com.yomahub.liteflow.thread.LiteFlowDefaultWhenExecutorBuilder");
        // Read together with MILLISECONDS on the next line, 15000 gives parallel WHEN branches up
        // to 15 seconds.
        config.setWhenMaxWaitTime(15000);
        config.setWhenMaxWaitTimeUnit(TimeUnit.MILLISECONDS);
        config.setWhenMaxWorkers(16);
        config.setWhenQueueLimit(512);
        config.setParallelMaxWorkers(16);
        config.setParallelQueueLimit(512);

        config.setParseMode(ParseModeEnum.PARSE_ALL_ON_START);
        // A value of 0 means a failing node is not retried.
        config.setRetryCount(0);
        config.setSupportMultipleType(false);
        config.setNodeExecutorClass("com.yomahub.liteflow.flow.executor.DefaultNodeExecutor");
        config.setPrintExecutionLog(true);
        // disable the local-file monitor
        config.setEnableMonitorFile(false);
        config.setFastLoad(false);
        config.setEnableLog(false);

        config.setQueueLimit(200);
        config.setDelay(300000L);
        config.setPeriod(300000L);

        return config;
    }

}
