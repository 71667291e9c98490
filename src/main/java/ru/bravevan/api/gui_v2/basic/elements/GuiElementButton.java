/*
 * A clickable button that draws a texture, a click flash and a centred name. HOVER_LISTENER sets
 * the selected state from mouse ticks, and setMouseListener wraps it so a click runs the interface
 * default forwarding and then the supplied IMouseClicker. clickAnimation raises the flash target
 * to 0.3. updateElement advances the animation and resets the target to 0 once the value gets
 * there, giving a rise-and-fall pulse that renderElement reads each frame.
 */
package ru.bravevan.api.gui_v2.basic.elements;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import ru.bravevan.api.gui_v2.basic.GuiElement2D;
import ru.bravevan.api.gui_v2.basic.IMouseClicker;
import ru.bravevan.api.gui_v2.basic.IMouseListener;
import ru.bravevan.api.gui_v2.basic.interpolations.InterpolationFloat;
import ru.bravevan.api.opengl.TextureUtil;
import ru.bravevan.api.physics.Vec2f;

public class GuiElementButton extends GuiElement2D
{
    private ITextureObject texture;
    private String name;

    private boolean isSelect;
    private boolean resizable;

    private InterpolationFloat animationClick = new InterpolationFloat();

    public static final IMouseListener HOVER_LISTENER = new IMouseListener<GuiElementButton>()
    {
	@Override
	public void mouseTick(GuiElementButton element, int mouseX, int mouseY)
	{
	    // Coordinates are element-local and the test includes both edges, so with a size of 40x20
	    // the points (0,0) and (40,20) both count as hovering.
	    if(mouseX >= 0 && mouseY >= 0 && mouseX <= element.getSize().getX() && mouseY <= element.getSize().getY())
	    {
		element.select();
	    }
	    else element.deselect();

	}
    };

    @Override
    public void setMouseListener(IMouseClicker listener)
    {
	IMouseListener hoverAndClickListener = new IMouseListener.MouseListenerImpl<GuiElementButton>(HOVER_LISTENER)
	{
	    @Override
	    public void onClick(GuiElementButton element, int mouseX, int mouseY, int mouseTypeClick)
	    {
		// super reaches MouseListenerImpl, which hands the click to HOVER_LISTENER; that listener
		// overrides only mouseTick, so the click continues to GuiElementPanel.CHILD_LISTENER
		// before listener.click runs.
		super.onClick(element, mouseX, mouseY, mouseTypeClick);
		listener.click(mouseTypeClick);
	    }
	};
	super.setMouseListener(hoverAndClickListener);
    }

    public GuiElementButton()
    {
	this.name = getTypeName();
	this.texture = TextureUtil.getTexture(new ResourceLocation("casemod","textures/gui/basic/button.png"));
    }

    public GuiElementButton(String textureName)
    {
	this.name = getTypeName();
	this.texture = TextureUtil.getTexture(new ResourceLocation("casemod","textures/gui/basic/button/"+textureName+".png"));
    }

    public void clickAnimation() { animationClick.setFutureValue(0.3f); }

    public void setName(String name)
    {
	this.name = name;
    }

    public void setTexture(String textureName)
    {
	this.texture = TextureUtil.getTexture(new ResourceLocation("casemod","textures/gui/basic/"+textureName+".png"));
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

	TextureUtil.bindTexture(texture);
	GL11.glEnable(GL11.GL_BLEND);
	// The fourth argument is 0.5 instead of 0 while the button is selected, so hovering draws a
	// different region of the button texture.
	drawScaledCustomSizeModalRect(x,y,0f,(isSelect() ? 0.5f : 0f),1f,0.5f,w,h,1f,1f);
	drawRect(x,y,x+w,y+h,0f,1f,0f,animationClick.getInterpolatedValue(partialTicks));

	GL11.glPushMatrix();
	GL11.glTranslatef(0,0,zLevel*2f);
	drawCenteredString(Minecraft.func_71410_x().field_71466_p,name,x+ w /2f,y+h/2f-3,Color.WHITE);
	GL11.glPopMatrix();
    }

    @Override
    protected void updateElement()
    {
	animationClick.update();

	// Checking against 0.299 rather than 0.3 lets the pulse turn around even if the float value
	// approaches 0.3 without reaching it exactly.
	if(animationClick.getCurrentValue() >= 0.299f) animationClick.setFutureValue(0f);

	// This runs every tick while resizable is set: a name 30 units wide sets the width to 40 and
	// keeps the height.
	if(resizable) resize(Minecraft.func_71410_x().field_71466_p.func_78256_a(name)+10,getSize().getY(),true);
    }

    public void select()
    {
	isSelect = true;
    }

    public void deselect()
    {
	isSelect = false;
    }

    public void setResizableText(boolean resizable)
    {
	this.resizable = resizable;
    }

    public boolean isSelect()
    {
	return isSelect;
    }

    public void switchSelect()
    {
	isSelect = !isSelect;
    }

    @Override
    public String getTypeName()
    {
	return "button";
    }
}
