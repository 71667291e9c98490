/*
 * Shows an item stack inside a slot and, when enabled, sets a tooltip for it while the cursor is
 * over it. Rendering and the tooltip listener both read the same stack field, so setStack changes
 * both at once. Rendering draws the slot background, then scales GL so the item's 16-unit drawing
 * fills the element's size.
 */
package ru.bravevan.api.gui_v2.basic.elements.slot;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.IMouseListener;
import ru.bravevan.api.gui_v2.basic.elements.GuiElementHScrollPanel;
import ru.bravevan.api.opengl.TextureUtil;
import ru.bravevan.api.physics.Vec2f;

public class GuiElementSlot extends GuiElement2D {

	/**
	 * Null, so the no-argument constructor starts with an empty slot.
	 */
	private static final ItemStack TEST = null;

	/**
	 * Installs no mouse listener, so this slot shows no tooltip unless doRenderTooltip is called
	 * later.
	 */
	public GuiElementSlot() {
		this.stack = TEST;
	}

	public GuiElementSlot(ItemStack stack) {
		this.stack = stack;
		doRenderTooltip();
	}

	/**
	 * Field initializers run before this body, so render overrides the default of true; passing
	 * false leaves the slot without a tooltip listener.
	 */
	public GuiElementSlot(ItemStack stack, boolean render) {
		this.stack = stack;
		this.doRenderTooltip = render;
		doRenderTooltip();
	}

	private ItemStack stack;

	private boolean doRenderTooltip = true;

	/**
	 * Sets a tooltip listener only when the flag is true; when it is false, the call does nothing.
	 */
	public void doRenderTooltip() {
		if (doRenderTooltip) {
			setMouseListener(new IMouseListener() {

				@Override
				public void mouseTick(GuiElement2D element, int mouseX, int mouseY) {
					// These are stored on every tick, even when the cursor is outside the slot.
					lastX = mouseX;
					lastY = mouseY;

					// A tooltip is shown only while the local mouse position lies within 0..size,
					// inclusive. Its position is turned back into screen space by adding the
					// offset and the position; in a scroll panel, the position less the scroll, cast as
					// the panel casts it.
					if (lastX >= 0 && lastY >= 0) {
						if (lastX <= element.getSize().getX() && lastY <= element.getSize().getY()) {
							float x = element.getParent() instanceof GuiElementHScrollPanel ? (int) (element.getPosition().getX() - ((GuiElementHScrollPanel) element.getParent()).getScroll().getCurrentValue()) : element.getPosition().getX();
							frameHandler.setTooltip(stack,
									element.getOffset().getX() + x + mouseX,
									element.getOffset().getY() + element.getPosition().getY() + mouseY);
						}
					}
				}
			});
		}
	}

	/**
	 * Loaded once when the class is initialized and shared by every slot.
	 */
	private static ITextureObject texture = TextureUtil.getTexture(new ResourceLocation("casemod","textures/gui/basic/slot.png"));

	int lastX, lastY;

	@Override
	public void renderElement(float partialTicks) {

		Vec2f renderPos = getRenderPosition(partialTicks);
		Vec2f renderSize = getRenderSize(partialTicks);
		float x = getOffset().getX() + renderPos.getX();
		float y = getOffset().getY() + renderPos.getY();
		float w = renderSize.getX();
		float h = renderSize.getY();

		// Without a background color, the shared slot texture is drawn; with one, a gradient from
		// fully transparent to that color is drawn instead.
		if (getBackground() == null) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.func_110552_b());
			drawScaledCustomSizeModalRect(x, y, 0, 0, 1, 1, w, h, 1, 1);
		} else {
			drawGradientRect(x, y, x + w, y + h, new Color(0.0F, 0.0F, 0.0F, 0.0F).getRGB(), getBackground().getRGB());
		}
		// Push and pop keep the translate and scale from affecting later drawing. Items draw in a
		// 16 by 16 space, so a 32 by 32 slot scales by 2 on each axis.
		GL11.glPushMatrix();
		{
			GL11.glTranslatef(x, y, zLevel);

			GL11.glScalef(w / 16, h / 16, 1.0f);

			if (stack != null)
				renderItem(stack);
		}
		GL11.glPopMatrix();
	}

	public void setStack(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getStack() {
		return stack;
	}

	/**
	 * Depth test and normal rescaling are on only during the item draw, and both item calls draw
	 * at 0, 0 of the scaled space. Rescaling keeps lighting normals at unit length under the
	 * glScalef applied in renderElement.
	 */
	private void renderItem(ItemStack stack) {
		RenderItem itemRender = RenderItem.getInstance();
		Minecraft mc = Minecraft.func_71410_x();
		FontRenderer fontRenderer = mc.field_71466_p;
		RenderHelper.func_74520_c();
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		itemRender.func_82406_b(fontRenderer, mc.func_110434_K(), stack, 0, 0);
		itemRender.func_94148_a(fontRenderer, mc.func_110434_K(), stack, 0, 0, null);
		RenderHelper.func_74518_a();
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
	}

	@Override
	public String getTypeName() {
		return "slot";
	}

}
