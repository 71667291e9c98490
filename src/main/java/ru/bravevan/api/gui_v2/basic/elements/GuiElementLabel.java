/*
 * A text element drawn with RenderingHelper's FONT_32, where text width is the font's width
 * divided by 4 and then multiplied by textScale. With autoScalable on, which is the default,
 * setBounds first sets the width to the text's rendered width and then applies the bounds.
 * renderElement translates to the element's position, scales by textScale, and centres the text
 * vertically assuming an 8-unit font height. It centres the text horizontally only when isCentered
 * is set.
 */
package ru.bravevan.api.gui_v2.basic.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.font.RenderingHelper;
import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.Rectangle;
import ru.bravevan.api.physics.Vec2f;

public class GuiElementLabel extends GuiElement2D
{
    protected String labelText = getTypeName();
    private Color colorText = Color.WHITE;
    private boolean autoScalable = true;
    private boolean isCentered;

    private float textScale = 1f;

    public GuiElementLabel(String labelText)
    {
	this.labelText = labelText;
    }

    public GuiElementLabel() {}

    public void setCentered(boolean centered)
    {
	this.isCentered = centered;
    }

    public boolean isCentered()
    {
	return isCentered;
    }

    public void setLabelText(String labelText)
    {
	this.labelText = labelText;
    }

    /**
     * Measures with the game's font renderer, not FONT_32, so the result can differ from the width
     * used by setBounds and renderElement.
     */
    public static float widthText(String str)
    {
	return Minecraft.func_71410_x().field_71466_p.func_78256_a(str);
    }

    public void setTextScale(float textScale)
    {
	this.textScale = textScale;
    }

    @Override
    public void setBounds(Rectangle rectangle)
    {
	if(autoScalable)
	{
	    // For example, a FONT_32 width of 160 at scale 1.5 gives 160 / 4 * 1.5 = 60.
	    float renderedWidth = (RenderingHelper.FONT_32.getWidth(labelText) / 4.0f) * textScale;
	    resize(renderedWidth,getSize().getY(),false);
	}

        super.setBounds(rectangle);
    }

    public void setAutoScalable(boolean autoScalable)
    {
	this.autoScalable = autoScalable;
    }

    public boolean isAutoScalable()
    {
	return autoScalable;
    }

    public void setColorText(Color colorText)
    {
	this.colorText = colorText;
    }

    protected Color getColorText()
    {
	return colorText;
    }

    public String getLabelText()
    {
	return labelText;
    }

    @Override
    public void renderElement(float partialTicks)
    {
	Vec2f renderPos = getRenderPosition(partialTicks);
	Vec2f renderSize = getRenderSize(partialTicks);
	final float x = getOffset().getX() + renderPos.getX();
	final float y = getOffset().getY() + renderPos.getY();
	final float w = renderSize.getX();
	final float h = renderSize.getY();

	GL11.glPushMatrix();

	GL11.glEnable(GL11.GL_TEXTURE_2D);
	GL11.glEnable(GL11.GL_BLEND);
	GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

	GL11.glTranslatef(x, y, 0);
	GL11.glScalef(textScale, textScale, 1.0f);

	final float fontHeight = 8f;
	// Height is divided by textScale because the matrix is already scaled: h 20 gives an offset of
	// 6 at scale 1, and 1 scaled unit (2 pixels) at scale 2.
	final float finalY = (h / textScale - fontHeight) / 2.0f;

	float finalX = 0;

	if(isCentered)
	{
	    final float textWidth = RenderingHelper.FONT_32.getWidth(labelText) / 4.0f;
	    finalX = (w / textScale - textWidth) / 2.0f;
	}

	RenderingHelper.renderStringWithColorAndFont(labelText, finalX, finalY, new org.newdawn.slick.Color(colorText.getRGB()),RenderingHelper.FONT_32);

	GL11.glDisable(GL11.GL_BLEND);

	GL11.glPopMatrix();
    }

    @Override
    public String getTypeName()
    {
	return "label";
    }
}
