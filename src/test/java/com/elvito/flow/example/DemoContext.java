/*
 * Mutable state shared by one flow run: callers set the inputs, nodes read them and append to log.
 */
package com.elvito.flow.example;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例流程的上下文：节点读取其中的参数，并把执行过的节点记录到log
 **/
public class DemoContext {

    /**
     * Final, so reusing a context across runs means clearing the list, as FlowExample does.
     */
    public final List<String> log = new ArrayList<>();

    /** SWITCH要去的节点id */
    public String target;

    /** IF/WHILE：log少于limit条时为true */
    public int limit;

    /** FOR循环次数 */
    public int times;

    /** ITERATOR迭代的元素 */
    public List<String> items = new ArrayList<>();
}
