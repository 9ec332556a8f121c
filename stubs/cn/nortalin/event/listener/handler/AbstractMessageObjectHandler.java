/*
 * Stand-in for the event framework that the real application provides: a handler of the
 * messages of one module and action, to which the host hands each such message.
 */
package cn.nortalin.event.listener.handler;

public abstract class AbstractMessageObjectHandler {

    public void handle(MessageObject messageObject) {
        doHandler(messageObject);
    }

    protected abstract void doHandler(MessageObject messageObject);

    public abstract String getModuleName();

    public abstract String getActionName();
}
