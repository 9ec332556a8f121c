/*
 * Stand-in for the event framework that the real application provides: a message and its
 * data.
 */
package cn.nortalin.event.listener.handler;

public class MessageObject {

    private final Object data;

    public MessageObject(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
