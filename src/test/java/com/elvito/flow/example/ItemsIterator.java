/*
 * Iterator node items hands the context's items list to the ITERATOR, which runs its body once per
 * element.
 */
package com.elvito.flow.example;

import com.elvito.flow.define.LkNodeIteratorComponent;

import java.util.Iterator;

public class ItemsIterator extends LkNodeIteratorComponent {

    @Override
    public String name() {
        return "items";
    }

    @Override
    public Iterator<?> processIterator() {
        return this.<DemoContext>getFirstContextBean().items.iterator();
    }
}
