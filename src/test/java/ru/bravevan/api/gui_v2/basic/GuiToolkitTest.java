/*
 * Drives toolkit screens through the shared host as the game would: presses, keys, drags, wheel
 * spins, mouse ticks, windows, focus, layouts and interpolations. Each test builds a Screen whose
 * elements are laid out by a callback, hands it to HOST.mc.func_147108_a, and then acts on it.
 * Recorder listeners log what each element receives. Methods the host offers no call for are
 * reached by reflection through call. Coordinates are absolute GUI positions, and listeners see
 * them relative to their element.
 */
package ru.bravevan.api.gui_v2.basic;

import static host.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.TestHost;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

import ru.bravevan.api.gui_v2.basic.elements.GuiElementButton;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementHScrollPanel;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementPanel;
import ru.bravevan.api.gui_v2.basic.elements.slot.GuiElementSlot;
import ru.bravevan.api.gui_v2.basic.interpolations.InterpolationDouble;
import ru.bravevan.api.gui_v2.basic.interpolations.InterpolationFloat;
import ru.bravevan.api.gui_v2.basic.interpolations.InterpolationVec2f;
import ru.bravevan.api.gui_v2.basic.window.GuiElementWindow;
import ru.bravevan.api.physics.Vec2f;

/**
 * L1 and L2: a screen of the toolkit shown by the host, pressed and ticked as the game does.
 */
class GuiToolkitTest {

    /**
     * A container whose elements come from a callback, so each test describes its layout inline.
     */
    static class Screen extends GuiElementContainer {
        private final Consumer<Screen> init;

        Screen(Consumer<Screen> init) {
            this.init = init;
        }

        @Override
        public void func_73866_w_() {
            // Building happens in this override, not in the constructor. Elements made here are
            // the ones present once the container has run func_73866_w_.
            init.accept(this);
        }

        /**
         * Exposes openWindow so tests can put a window over the screen.
         */
        void show(GuiElementWindow<?> window) {
            openWindow(window);
        }
    }

    /**
     * Writes down every event it gets, with the coordinates of presses.
     */
    static class Recorder implements IMouseListener<GuiElement2D> {
        /**
         * Only presses log their coordinates, so assertions can check the relative position an
         * element was given.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onClick(GuiElement2D element, int x, int y, int button) {
            events.add("click " + x + " " + y);
        }

        @Override
        public void onMissClick(GuiElement2D element, int x, int y, int button) {
            events.add("miss");
        }

        @Override
        public void onDoubleClick(GuiElement2D element, int x, int y) {
            events.add("double");
        }

        @Override
        public void mouseMovedOrUp(GuiElement2D element, int x, int y, int button) {
            events.add("up");
        }

        @Override
        public void mouseClickMove(GuiElement2D element, int x, int y, int button, long time) {
            events.add("drag");
        }

        @Override
        public void mouseDWheelSpin(GuiElement2D element, int x, int y, int wheel) {
            events.add("wheel " + wheel);
        }

        @Override
        public void keyTyped(GuiElement2D element, int x, int y, char symbol, int key) {
            events.add("key " + key);
        }
    }

    /**
     * A panel with absolute bounds and a listener; listener may be null, as the layout test
     * passes.
     */
    private static GuiElementPanel panel(float x, float y, float w, float h, IMouseListener listener) {
        GuiElementPanel panel = new GuiElementPanel();
        panel.setBounds(x, y, w, h);
        panel.setMouseListener(listener);
        return panel;
    }

    /**
     * Invokes on the screen every method declared by owner that matches the name and argument
     * count, bypassing access checks. If nothing matches, nothing happens, so a mistyped name
     * shows only as a missing event.
     */
    private static void call(Screen screen, Class<?> owner, String name, Object... args) throws Exception {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(screen, args);
            }
        }
    }

    @Test
    void pressesKeysWheelDragsAndTicksReachTheElementUnderTheCursor() throws Exception {
        Recorder recorder = new Recorder();
        int[] clicks = {0};
        ItemStack apple = new ItemStack((Item) Item.field_150901_e.func_82594_a("apple"));
        GuiElementButton button = new GuiElementButton();
        GuiElementSlot slot = new GuiElementSlot(apple);
        Screen screen = new Screen(s -> {
            // The root spans 100 to 300 by 50 to 150. Its children sit relative to it: the
            // recorder panel covers 110 to 160 by 60 to 80, the button 200 to 250 by 60 to 80, and
            // the slot 110 to 130 by 110 to 130.
            GuiElementPanel root = panel(100, 50, 200, 100, GuiElementPanel.CHILD_LISTENER);
            root.add(panel(10, 10, 50, 20, recorder));
            button.setBounds(100, 10, 50, 20);
            button.setMouseListener(type -> clicks[0]++);
            root.add(button);
            slot.setBounds(10, 60, 20, 20);
            root.add(slot);
            s.addElement(root);
        });
        HOST.mc.func_147108_a(screen);

        // A press at 115, 65 is 5, 5 inside the recorder panel. The expected order is miss, then
        // click, then up.
        HOST.click(115, 65);
        assertEquals(Arrays.asList("miss", "click 5 5", "up"), recorder.events);
        // A press on the button counts once, and the recorder, which was not hit, logs only miss
        // and up.
        HOST.click(205, 65);
        assertEquals(1, clicks[0]);
        assertEquals(Arrays.asList("miss", "click 5 5", "up", "miss", "up"), recorder.events);

        recorder.events.clear();
        // Pressing the recorder panel again soon after its first press is expected to count as a
        // double click.
        HOST.click(115, 65);
        assertTrue(recorder.events.contains("double"), "two presses within 250 ms");
        recorder.events.clear();
        HOST.key(30);
        // The drag is declared in GuiScreen, so call looks there; 10L is the time argument.
        call(screen, GuiScreen(), "func_146273_a", 115, 65, 0, 10L);
        call(screen, GuiElementContainer.class, "mouseDWheelSpin", 115, 65, 120);
        // A wheel spin at 205, 65 is over the button, not the recorder, so only the first spin is
        // logged.
        call(screen, GuiElementContainer.class, "mouseDWheelSpin", 205, 65, 120);
        assertEquals(Arrays.asList("key 30", "drag", "wheel 120"), recorder.events);

        // With the cursor over the button it is selected and no stack tooltip is set. Over the
        // slot at 115, 115 the button is deselected and the tooltip becomes the slot's apple.
        call(screen, GuiElementContainer.class, "mouseTick", 205, 65);
        assertTrue(button.isSelect());
        assertNull(TestHost.field(screen, "stackTooltip"));
        call(screen, GuiElementContainer.class, "mouseTick", 115, 115);
        assertFalse(button.isSelect());
        assertSame(apple, TestHost.field(screen, "stackTooltip"));
    }

    /**
     * Gives call the class that declares func_146273_a, since Screen's own classes do not.
     */
    private static Class<?> GuiScreen() {
        return net.minecraft.client.gui.GuiScreen.class;
    }

    @Test
    void theScrollPanelShiftsItsHitTestByItsScroll() throws Exception {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        Screen screen = new Screen(s -> {
            GuiElementHScrollPanel scroll = new GuiElementHScrollPanel();
            // The panel spans 100 to 220. With the scroll at 90, a press at x 120 is 20 into the
            // panel and lands at 110 of its content. That falls in the second child, 100 to 150,
            // at 10, 10. Without the scroll it would hit the first child at 20, 10.
            scroll.setBounds(100, 50, 120, 40);
            scroll.setMouseListener(GuiElementHScrollPanel.SCROLL_LISTENER);
            scroll.add(panel(0, 0, 50, 40, first));
            scroll.add(panel(100, 0, 50, 40, second));
            scroll.getScroll().setCurrentFutureLastValue(90f);
            s.addElement(scroll);
        });
        HOST.mc.func_147108_a(screen);
        HOST.click(120, 60);
        assertTrue(second.events.contains("click 10 10"));
        assertFalse(first.events.contains("click 20 10"));
    }

    @Test
    void aWindowTakesAllInputAndHandsItsResultOnClose() throws Exception {
        Recorder below = new Recorder();
        Recorder inWindow = new Recorder();
        List<String> results = new ArrayList<>();
        Screen screen = new Screen(s -> s.addElement(panel(0, 0, 427, 240, below)));
        HOST.mc.func_147108_a(screen);
        // The callback receives what result() gives when the window closes, here "chosen".
        GuiElementWindow<String> window = new GuiElementWindow<String>(screen, result -> results.add(result.get())) {
            @Override
            protected GuiResult<String> result() {
                return resultOf("chosen");
            }
        };
        window.setBounds(50, 50, 100, 100);
        window.setMouseListener(inWindow);
        screen.show(window);

        // The window at 50, 50 gets the press at 10, 20 with miss, click and up, while the
        // full-screen panel below hears nothing.
        HOST.click(60, 70);
        assertEquals(Arrays.asList("miss", "click 10 20", "up"), inWindow.events);
        assertTrue(below.events.isEmpty());
        // Key code 1 closes the window. Its result is handed over once, and the same screen stays
        // in HOST.mc.field_71462_r.
        HOST.key(1);
        assertEquals(Arrays.asList("chosen"), results);
        assertSame(screen, HOST.mc.field_71462_r);
        HOST.click(60, 70);
        // Once the window is gone, presses reach the panel below again, at 60, 70 because that
        // panel starts at 0, 0.
        assertTrue(below.events.contains("click 60 70"));
    }

    /**
     * A panel that only stores its focus flag, so the test can see what the wrapped listener sets.
     */
    static class Field extends GuiElementPanel implements Focusable {
        boolean focus;

        @Override
        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        @Override
        public boolean hasFocus() {
            return focus;
        }
    }

    @Test
    void aPressInsideFocusesAndOneOutsideUnfocuses() throws Exception {
        Field field = new Field();
        HOST.mc.func_147108_a(new Screen(s -> {
            field.setBounds(20, 20, 60, 20);
            // addFocusToListener wraps an empty listener; the focus change then comes from the
            // wrapper alone.
            field.setMouseListener(Focusable.addFocusToListener(new IMouseListener<Field>() { }));
            s.addElement(field);
        }));
        HOST.click(30, 30);
        assertTrue(field.hasFocus());
        HOST.click(200, 200);
        assertFalse(field.hasFocus());
    }

    @Test
    void elementsMoveAndResizeSmoothlyFollowingTheirLayout() {
        List<Vec2f> told = new ArrayList<>();
        GuiElementPanel parent = new GuiElementPanel() {
            @Override
            protected void onChildResize(float x, float y, float width, float height) {
                told.add(new Vec2f(width, height));
            }
        };
        parent.setBounds(0, 0, 400, 200);
        parent.setMaxXY(1000, 1000);
        // The layout shifts every child 5 to the right and pins y at 5, so a child added at 10, 70
        // lands at 15, 5.
        parent.setLayout((bounds, element, next) -> new Rectangle(5 + bounds.getX(), 5, bounds.getWidth(), bounds.getHeight()));
        GuiElementPanel child = panel(10, 70, 20, 10, null);
        parent.add(child);
        assertEquals(15, child.getPosition().getX());
        assertEquals(5, child.getPosition().getY());

        // A smooth resize and move only set targets. Ten updates bring them within 1 of 80 and 50,
        // and the parent is told the size once, at the end.
        child.resize(80, 40, true);
        child.move(50, 30, true, false);
        told.clear();
        for (int tick = 0; tick < 10; tick++) {
            parent.update();
        }
        assertEquals(80, child.getSize().getX(), 1);
        assertEquals(50, child.getPosition().getX(), 1);
        assertEquals(1, told.size(), "the parent hears the final size once");
        assertEquals(40, told.get(0).getY(), 1);

        // A move that is not smooth applies at once. The next update must leave it at 7, showing
        // no earlier smooth move was still pending.
        child.move(7, 7, false, false);
        parent.update();
        assertEquals(7, child.getPosition().getX(), "no smooth move is left pending");

        // A window scale of 2 doubles the parent from 400 to 800, within its 1000 limit, and the
        // child from 80 to about 160.
        parent.onWindowResize(2, 2);
        for (int tick = 0; tick < 10; tick++) {
            parent.update();
        }
        assertEquals(800, parent.getSize().getX(), 1);
        assertEquals(160, child.getSize().getX(), 2);
    }

    @Test
    void interpolationsEaseTowardTheirTarget() {
        InterpolationFloat f = new InterpolationFloat();
        // From 0 toward 10, each update covers 35% of the remaining gap: the first gives 3.5, the
        // second 3.5 + 0.35 * 6.5 = 5.775. Halfway between these two updates gives 4.6375.
        f.setFutureValue(10f);
        f.update();
        assertEquals(3.5f, f.getCurrentValue(), 1e-4);
        f.update();
        assertEquals(5.775f, f.getCurrentValue(), 1e-4);
        assertEquals(4.6375f, f.getInterpolatedValue(0.5f), 1e-4);

        InterpolationDouble d = new InterpolationDouble();
        d.setFutureValue(-20d);
        // The double version uses the same step: 0.35 * -20 = -7.
        d.update();
        assertEquals(-7, d.getCurrentValue(), 1e-9);

        InterpolationVec2f v = new InterpolationVec2f(new Vec2f());
        // With no target set, an update leaves the vector at 0. Toward 10, one update is expected
        // to reach 9, and halfway between 0 and 9 gives 4.5.
        v.update();
        assertEquals(0, v.getCurrentValue().getX(), "no target yet");
        v.setFutureValue(new Vec2f(10, 0));
        v.update();
        assertEquals(9, v.getCurrentValue().getX(), 1e-4);
        assertEquals(4.5f, v.getInterpolatedValue(0.5f).getX(), 1e-4);
    }
}
