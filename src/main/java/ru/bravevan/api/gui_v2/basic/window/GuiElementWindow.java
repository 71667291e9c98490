/*
 * Base for GUI windows that hand back a typed result. close() builds the result through the
 * subclass's result(), passes it to the consumer given at construction, runs the onClose hook, and
 * then asks the IFrameHandler from the constructor to close the window with that result. GuiResult
 * wraps the value, and a null value counts as empty.
 */
package ru.bravevan.api.gui_v2.basic.window;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.IFrameHandler;

/**
 * Окно, которое может возвращать результат.
 * Например ввод числа, цвета, текста
 */
public abstract class GuiElementWindow<T> extends GuiElement2D {
    protected Consumer<GuiResult<T>> consumer;

    public GuiElementWindow(IFrameHandler handler, Consumer<GuiResult<T>> consumer) {
        this.handler = handler;
        this.consumer = consumer;
    }

    @Override
    public void renderElement(float partialTicks) {

    }

    @Nonnull
    public final void close() {
        GuiResult<T> result = result();
        consumer.accept(result);
        onClose(result);
        getHandler().closeWindow(this, result);
    }

    protected void onClose(GuiResult<T> result) {

    }

    @Nonnull
    abstract protected GuiResult<T> result();

    @Override
    public String getTypeName() {
        return "window";
    }

    private IFrameHandler handler;

    public IFrameHandler getHandler() {
        return handler;
    }

    public static <T> GuiResult<T> resultOf(T t) {
        return new GuiResult<>(t);
    }

    public static GuiResult resultEmpty() {
        return resultOf(null);
    }

    public static class GuiResult<T> {
        private T result;

        private GuiResult(T result) {
            this.result = result;
        }

        public boolean isEmpty() {
            return result == null;
        }

        public T get() {
            return result;
        }
    }
}
