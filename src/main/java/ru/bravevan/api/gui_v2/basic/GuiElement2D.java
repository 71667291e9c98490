/*
 * Base of a tree of 2D GUI elements that are laid out, animated and drawn each frame. Elements
 * join the tree through add, where the parent's layout places the child and the child inherits the
 * window limits and the frame handler. update then runs once per tick over the tree, easing
 * position and size toward target values. render walks the tree again, blending previous and
 * current tick values by partialTicks. Each child's offset is its parent's absolute origin,
 * refreshed on attach and on every render, so positions are kept relative to the parent. Moves are
 * clamped to the nearest bounded ancestor or to the window limits unless told to ignore bounds,
 * and window resizes rescale the tree from the leaves up.
 */
package ru.bravevan.api.gui_v2.basic;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.gui_v2.basic.layouts.CoordinateLayout;
import ru.bravevan.api.opengl.ScissorHelper;
import ru.bravevan.api.physics.Vec2f;

public abstract strictfp class GuiElement2D extends GuiDraw implements Renderable {

    /**
     * Kept in draw order: validate sorts it by priority, render draws it first to last, and hit
     * testing scans it last to first.
     */
    private List<GuiElement2D> children = new ArrayList<>();
    private IMouseListener mouseListener;
    private Color background;

    /**
     * Absolute origin of the parent's space; adding this element's own position gives screen
     * coordinates.
     */
    private Vec2f offset = new Vec2f();
    private Vec2f currentCoords = new Vec2f();
    /**
     * Values from the start of the last update, blended with the current ones to interpolate
     * rendering between ticks.
     */
    private Vec2f previousCoords = new Vec2f();
    /**
     * Target for eased movement, null when no move animation is running.
     */
    private Vec2f futureCoords;
    private Vec2f currentSize = new Vec2f();
    private Vec2f previousSize = new Vec2f();
    /**
     * Target for eased resizing, null when idle; setBounds fills it so that the next update
     * reports the new size to the parent.
     */
    private Vec2f futureSize;

    private GuiElement2D parent;
    private Layout layout = CoordinateLayout.INSTANCE;
    private boolean isBounded = false;
    /**
     * Window limits, copied down the tree and used by getBorder when no ancestor is bounded.
     */
    private float maxX, maxY;
    /**
     * Rectangle recorded by setBounds or saveBounds that restoreBounds returns to; null until one
     * of them runs.
     */
    private Rectangle primaryBounds;

    private boolean isVisible = true;

    protected IFrameHandler frameHandler;

    /**
     * Установка обработчика кадров для всей иерархии.
     */
    public final void setFrameHandler (IFrameHandler frameHandler) {
        this.frameHandler = frameHandler;
        // Recursive, so every descendant ends up sharing one handler.
        for (GuiElement2D child : getChildren()) {
            child.setFrameHandler(frameHandler);
        }
    }

    public Rectangle getPrimaryBounds() {
        return primaryBounds;
    }

    /**
     * Получение детей элемента.
     */
    public final List<GuiElement2D> getChildren () {
        return children;
    }

    /**
     * Установка границ окна.
     */
    public void setMaxXY (float x, float y) {
        this.maxX = x;
        this.maxY = y;
        for (GuiElement2D child : getChildren()) {
            child.setMaxXY(x, y);
        }
    }

    /**
     * Добавление элемента.
     */
    public final void add (GuiElement2D element) {
        if (!canAdd(element)) {
            // A rejected element is only reported on standard error; nothing is attached and no
            // exception is thrown.
            System.err.println("Can't add '" + element.getTypeName() + "' element in " + getTypeName());
            return;
        }
        // Limits and handler are copied before onAdd so that the layout and any onAddElement
        // override already see them; onAdd runs before the element enters the list, and
        // postElementAdd runs after.
        element.maxX = this.maxX;
        element.maxY = this.maxY;
        element.frameHandler = frameHandler;
        element.onAdd(this);
        children.add(element);
        postElementAdd(element);
    }

    /**
     * Колбэк.
     */
    protected void postElementAdd (GuiElement2D element) {}

    /**
     * Будет ли добавляться элемент.
     */
    protected boolean canAdd (GuiElement2D element) {
        return true;
    }

    /**
     * Установка листнера.
     */
    public final void setMouseListener (IMouseListener listener) {
        mouseListener = listener;
    }

    /**
     * Установка листнера.
     */
    public void setMouseListener (IMouseClicker listener) {
        // Stored in the same field as the other overload, so the last call of either one wins.
        mouseListener = listener;
    }

    /**
     * Получение листнера.
     */
    public final IMouseListener getMouseListener () {
        // Hidden elements report no listener, which makes getChildFromCoords pass over them.
        return isVisible() ? mouseListener : null;
    }

    /**
     * Видим ли.
     */
    public boolean isVisible () {
        return isVisible;
    }

    /**
     * Видимость с детьми.
     */
    public void setVisible (boolean visible) {
        // Only this flag changes; children keep their own flags, but they are not drawn while this
        // element is hidden because render returns before reaching them.
        isVisible = visible;
    }

    /**
     * Обновление переменных.
     */
    public final void update () {
        // Snapshot taken before any change, so getRenderPosition and getRenderSize blend from
        // these values until the next update.
        this.previousCoords = this.getPosition().clone();
        this.previousSize = this.getSize().clone();
        if (futureCoords != null) {
            // Each tick covers 90% of the remaining distance: from 0 toward 100 the position goes
            // to 90, then 99, and at distance 1 the target is dropped, leaving the element at 99.
            // The step goes through move, so it is clamped to the border.
            Vec2f newPosition = futureCoords.subtractn(getPosition()).scalen(0.9F);
            Vec2f nowSmoothPosition = getPosition().addn(newPosition);
            move(nowSmoothPosition.getX(), nowSmoothPosition.getY(), false, false);
            if (nowSmoothPosition.distanceTo(futureCoords) <= 1) {
                futureCoords = null;
            }
        }
        if (futureSize != null) {
            Vec2f newSize = futureSize.subtractn(getSize()).scalen(0.9F);
            Vec2f nowSmoothSize = getSize().addn(newSize);
            this.currentSize = nowSmoothSize;
            // When the size settles, the parent is told through onChildResize with the current
            // position and size.
            if (nowSmoothSize.distanceTo(futureSize) <= 1) {
                futureSize = null;
                if (getParent() != null) {
                    getParent().onChildResize(getPosition().getX(), getPosition().getY(), getSize().getX(), getSize().getY());
                }
            }
        }
        // This element's own hook runs after its easing and before any child updates.
        updateElement();
        for (GuiElement2D child : this.children) {
            child.update();
        }
    }

    /**
     * Обновление элемента.
     */
    protected void updateElement () {}

    /**
     * Установка лейаута.
     */
    public final void setLayout (@Nonnull Layout layout) {
        this.layout = layout;
    }

    /**
     * Получение лейаута.
     */
    public final Layout getLayout () {
        return layout;
    }

    /**
     * Получение ребенка из координат.
     */
    public final GuiElement2D getChildFromCoords (int xCoord, int yCoord) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            GuiElement2D child = this.children.get(i);
            // The coordinates are compared with child positions directly, so callers must pass
            // them in the same parent-relative space.
            float x = child.getPosition().getX();
            float y = child.getPosition().getY();
            float w = child.getSize().getX();
            float h = child.getSize().getY();
            // The edges count as inside. The last child in list order that matches and has a
            // listener wins, as it is drawn on top; children without a listener are passed over.
            if (xCoord >= x && xCoord <= x + w && yCoord >= y && yCoord <= y + h) {
                if (child.getMouseListener() != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Когда добавляется.
     */
    private void onAdd (GuiElement2D parent) {
        // The layout computes the bounds before parent is assigned, so setBounds stores them as
        // given instead of running them through the layout a second time.
        setBounds(parent.layout.getBoundsNextElement(new Rectangle(getPosition(), getSize()), this, parent));
        this.parent = parent;
        // Initial offset is the parent's absolute origin; render refreshes it every frame from the
        // interpolated position.
        this.offset = parent.getPosition().addn(parent.getOffset());
        onAddElement(parent);
    }

    /**
     * Колбэк.
     */
    protected void onAddElement (GuiElement2D parent) {}

    @Override
    public final void render (float partialTicks) {
        if (!isVisible()) {
            return;
        }
        // Color is reset to opaque white so that an earlier element's color does not tint this
        // one.
        GL11.glColor4f(1, 1, 1, 1);
        if (this.frameHandler != null) {
            frameHandler.childRenderIncrement();
        }
        try {
            // Renderer GL state changes are rolled back, even when it throws, so they cannot leak
            // into siblings or children.
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            renderElement(partialTicks);
        } catch (Exception e) {
            // A failing renderer is only logged; its children are still drawn.
            e.printStackTrace();
        } finally {
            GL11.glPopAttrib();
        }
        prepareChildRender(partialTicks);
        for (GuiElement2D child : this.children) {
            if (preRenderChild(child, partialTicks)) {
                // Children get this element's interpolated absolute origin, so they move along
                // with its animation.
                child.offset = getRenderPosition(partialTicks).addn(getOffset());
                child.render(partialTicks);
                postRenderChild(child, partialTicks);
            }
        }
        endChildRender(partialTicks);
    }

    /**
     * Подготовка к рендерингу ребенка.
     */
    protected void prepareChildRender (float partialTicks) {
        // Clipping covers only the children, not this element's own renderElement that already
        // ran, and endChildRender switches it off again.
        if (this.isBounded) {
            Vec2f renderPos = getRenderPosition(partialTicks);
            Vec2f renderSize = getRenderSize(partialTicks);
            float x = getOffset().getX() + renderPos.getX();
            float y = getOffset().getY() + renderPos.getY();
            float w = renderSize.getX();
            float h = renderSize.getY();
            ScissorHelper.enableScissor();
            GL11.glScissor(0,
                    0,
                    (int) (w * 4.1f),
                    (int) (h * 5.0f)
            );
            ScissorHelper.setScissorPos(
                    x,
                    y,
                    w,
                    h
            );
        }
    }

    /**
     * Окончание рендера с ребенком.
     */
    protected void endChildRender (float partialTicks) {
        if (this.isBounded) {
            ScissorHelper.disableScissor();
        }
    }

    /**
     * Можно ли рендерить ребенка.
     */
    protected boolean preRenderChild (GuiElement2D child, float partialTicks) {
        // Returning false skips both render and postRenderChild for that child in this frame.
        return true;
    }

    /**
     * Рендер элемента.
     */
    public abstract void renderElement (float partialTicks);

    /**
     * После рендера ребенка.
     */
    protected void postRenderChild (GuiElement2D child, float partialTicks) {}

    /**
     * Установка фона.
     */
    public void setBackground (Color background) {
        this.background = background;
    }

    /**
     * Получение фона.
     */
    public Color getBackground () {
        return background;
    }

    /**
     * Получение парента.
     */
    public GuiElement2D getParent () {
        return parent;
    }

    /**
     * Ограничить ли всех детей границами.
     */
    public void setBounded (boolean isBounded) {
        this.isBounded = isBounded;
    }

    /**
     * Ограничен ли всех детей границами.
     */
    public boolean isBounded () {
        return isBounded;
    }

    /**
     * Сортировка детей по приоритету и расчёт их zLevel.
     */
    void validate () {
        // Re-sorts by priority and recomputes depth from the top down: with this element at zLevel
        // 0, a child of priority 2 gets 3, and that child's own priority-0 child gets 4. The frame
        // handler is handed down again on the way.
        this.children.sort(new ComparatorPriorityElement());
        for (GuiElement2D child : this.children) {
            child.frameHandler = frameHandler;
            child.zLevel = child.getPriorityRender() + 1 + this.zLevel;
            child.validate();
        }
    }

    /**
     * Установка границ.
     */
    public void setBounds (float x, float y, float width, float height) {
        setBounds(new Rectangle(x, y, width, height));
    }

    /**
     * Установка границ.
     */
    public void setRectBounds (float x, float y, float x2, float y2) {
        // Converts corner coordinates: (10, 20) to (110, 70) becomes width 100 and height 50.
        setBounds(new Rectangle(x, y, x2 - x, y2 - y));
    }

    /**
     * Установка границ.
     */
    public void setCenteredBounds (float centerX, float centerY, float width, float height) {
        // Center (50, 50) with size 20 by 10 gives the top-left corner (40, 45).
        setBounds(new Rectangle(centerX - width / 2, centerY - height / 2, width, height));
    }

    /**
     * Установка границ.
     */
    public void setBounds (Rectangle rectangle) {
        // While attached, the parent's layout may replace the requested rectangle; the layout's
        // result is what gets stored and applied.
        if (this.parent != null) {
            rectangle = this.parent.layout.getBoundsNextElement(rectangle, this, this.parent);
        }
        this.primaryBounds = rectangle;
        this.currentCoords.setX(rectangle.getX());
        this.currentCoords.setY(rectangle.getY());
        // Size is written into the existing vector, and futureSize gets a copy, so the next update
        // finds the target already reached and calls onChildResize on the parent.
        this.getSize().setX(rectangle.getWidth());
        this.getSize().setY(rectangle.getHeight());
        this.futureSize = this.getSize().clone();
    }

    /**
     * Получение координат.
     */
    public Vec2f getPosition () {
        return this.currentCoords;
    }

    /**
     * Получение позиции оффсета вверх.
     */
    public Vec2f getParentPosition () {
        // A root element has no parent, so its offset is returned instead.
        return this.getParent() == null ? this.getOffset() : this.getParent().getPosition();
    }

    /**
     * Получение размера.
     */
    public Vec2f getSize () {
        return this.currentSize;
    }

    /**
     * Получение текущего оффсета.
     */
    public Vec2f getOffset () {
        return this.offset;
    }

    /**
     * Получение координат для рендеринга.
     */
    public Vec2f getRenderPosition (float partialTicks) {
        // Linear blend by partialTicks: a previous x of 10, a current x of 20 and partialTicks 0.5
        // give 15.
        if (this.previousCoords == null) {
            return this.currentCoords;
        }
        float prX = this.previousCoords.getX();
        float prY = this.previousCoords.getY();
        float x = this.getPosition().getX();
        float y = this.getPosition().getY();
        return new Vec2f(
                prX + (x - prX) * partialTicks,
                prY + (y - prY) * partialTicks
        );
    }

    /**
     * Получение размера.
     */
    public Vec2f getRenderSize (float partialTicks) {
        if (this.previousSize == null) {
            return this.getSize();
        }
        float prX = this.previousSize.getX();
        float prY = this.previousSize.getY();
        float x = this.getSize().getX();
        float y = this.getSize().getY();
        return new Vec2f(
                prX + (x - prX) * partialTicks,
                prY + (y - prY) * partialTicks
        );
    }

    /**
     * Рамки.
     */
    public Rectangle getBorder () {
        // The nearest bounded ancestor defines the movement area: its rectangle starts at the
        // ancestor's absolute position, and its second vector is the sum of the ancestor's size,
        // offset and position. With no bounded ancestor, the window limits from setMaxXY apply.
        GuiElement2D parent = this.getParent();
        while (parent != null) {
            if (parent.isBounded()) {
                return new Rectangle(parent.getOffset().addn(parent.getPosition()), parent.getSize().addn(parent.getOffset()).addn(parent.getPosition()));
            }
            parent = parent.getParent();
        }
        return new Rectangle(0, 0, maxX, maxY);
    }

    /**
     * Движение.
     */
    public final void move (float x, float y, boolean smooth, boolean ignoreBounds) {
        Rectangle rectangle = getBorder();
        if (!ignoreBounds) {
            // Clamping happens in absolute space and is converted back: with a border of (0, 0,
            // 800, 600), an offset x of 10, a width of 100 and a requested x of 750, the absolute
            // 760 is capped at 700 and stored as 690. The border's width and height act as the far
            // limits.
            x = Math.min(rectangle.getWidth() - this.getSize().getX(), Math.max(rectangle.getX(), x + this.getOffset().getX())) - this.getOffset().getX();
            y = Math.min(rectangle.getHeight() - this.getSize().getY(), Math.max(rectangle.getY(), y + this.getOffset().getY())) - this.getOffset().getY();
        }
        // A smooth move only sets the target, which update then eases toward; otherwise the
        // position changes at once.
        if (smooth) {
            if (this.futureCoords == null) {
                this.futureCoords = new Vec2f(x, y);
                return;
            }
            this.futureCoords.setX(x);
            this.futureCoords.setY(y);
            return;
        }
        this.getPosition().setX(x);
        this.getPosition().setY(y);
    }

    /**
     * При ресайзе ребенка.
     */
    protected void onChildResize (float childX, float childY, float childSizeX, float childSizeY) {}

    /**
     * Ресайз.
     */
    public final void resize (float x, float y, boolean smooth) {
        if (this.getParent() != null) {
            // The parent is told the requested size, with the current position, before the size is
            // applied.
            this.getParent().onChildResize(this.getPosition().getX(), this.getPosition().getY(), x, y);
        }
        // With no target pending, the new size is always eased, whatever smooth says; only when a
        // target already exists does a non-smooth call also apply the size at once.
        if (this.futureSize == null) {
            this.futureSize = new Vec2f(x, y);
            return;
        }
        this.futureSize.setX(x);
        this.futureSize.setY(y);
        if (smooth) {
            return;
        }
        this.getSize().setX(x);
        this.getSize().setY(y);
    }

    /**
     * Сохранение границ.
     */
    public void saveBounds () {
        // Cloned, so later moves and resizes leave the saved rectangle unchanged; applied to the
        // whole subtree.
        this.primaryBounds = new Rectangle(this.getPosition().clone(), this.getSize().clone());
        for (GuiElement2D child : this.children) {
            child.saveBounds();
        }
    }

    /**
     * Восстановление границ.
     */
    public void restoreBounds () {
        // Previous, current and target values are set equal, so the element jumps back with no
        // blending or easing. primaryBounds must have been set first by setBounds or saveBounds.
        this.previousSize = this.primaryBounds.getSize().clone();
        this.currentSize = this.primaryBounds.getSize().clone();
        this.futureSize = this.primaryBounds.getSize().clone();
        this.previousCoords = this.primaryBounds.getAbsPosition().clone();
        this.currentCoords = this.primaryBounds.getAbsPosition().clone();
        this.futureCoords = this.primaryBounds.getAbsPosition().clone();
        for (GuiElement2D child : this.children) {
            child.restoreBounds();
        }
    }

    /**
     * Фулл ресайз.
     */
    public final void fullResize (float scaleX, float scaleY, boolean smooth) {
        // Children are scaled first; then this element's size and position are scaled by the
        // factors and eased toward, with move clamping the target to the border.
        for (GuiElement2D child : this.children) {
            child.fullResize(scaleX, scaleY, smooth);
        }
        resize(scaleX * this.getSize().getX(), scaleY * this.getSize().getY(), true);
        move(scaleX * this.getPosition().getX(), scaleY * this.getPosition().getY(), true, false);
    }

    /**
     * Апдейт ресайза.
     */
    public final void onWindowResize (float scaleX, float scaleY) {
        // NONE leaves both position and size alone, and NORMAL scales width and height by their
        // own factors. X and Y scale both dimensions by one factor, keeping proportions: for type
        // X with scaleX 2 and scaleY 1.5, a 100 by 50 element becomes 200 by 100. Children are
        // handled first.
        ResizableType type = getResizableType();
        for (GuiElement2D child : this.children) {
            child.onWindowResize(scaleX, scaleY);
        }
        if (getResizableType() != ResizableType.NONE) {
            move(scaleX * this.getPosition().getX(), scaleY * this.getPosition().getY(), true, false);
        }
        if (type == ResizableType.NORMAL) {
            resize(scaleX * this.getSize().getX(), scaleY * this.getSize().getY(), true);
        }
        else if (type == ResizableType.X || type == ResizableType.Y) {
            float scale = type == ResizableType.X ? scaleX : scaleY;
            resize(scale * this.getSize().getX(), scale * this.getSize().getY(), true);
        }
    }

    /**
     * Тип как ресайзится.
     */
    protected ResizableType getResizableType () {
        // By default an element scales on both axes; subclasses override this to opt out or to
        // keep proportions.
        return ResizableType.NORMAL;
    }

    /**
     * Получение имени типа.
     */
    public abstract String getTypeName ();

}
