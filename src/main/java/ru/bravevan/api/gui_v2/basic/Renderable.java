/*
 * A drawable object that renders each frame with partial ticks and has a render priority, zero by
 * default.
 */
package ru.bravevan.api.gui_v2.basic;

/**
 * Обьект поддерживающий быть отрисовываемым :)
 */
@FunctionalInterface
public interface Renderable
{
    void render(float partialTicks);

    default byte getPriorityRender()
    {
	return 0;
    }
}
