/*
 * Draws text through RenderingHelper's FONT_32 font while honouring a FontRenderer's colour and
 * bidi settings, reaching its private fields and methods by reflection. The static block resolves
 * every handle under one set of names and, if any lookup throws, resolves all of them again under
 * a second set. drawString resets the renderer's styles and then calls renderString once, or twice
 * when shadowed. renderString decodes the ARGB colour into the renderer's colour fields, draws the
 * text, and leaves posX at the end of the text.
 */
package ru.bravevan.api.gui_v2.basic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;

import ru.bravevan.api.font.RenderingHelper;

public class SmoothFontRenderer
{
    private static Field redField;
    private static Field greenField;
    private static Field blueField;
    private static Field alphaField;
    private static Field bidiFlagField;

    private static Method bidiReorderMethod;
    private static Method resetStylesMethod;
    private static Field posXField;

    static
    {
	try
	{
	    redField = FontRenderer.class.getDeclaredField("field_78285_g");
	    redField.setAccessible(true);
	    greenField = FontRenderer.class.getDeclaredField("field_78292_h");
	    greenField.setAccessible(true);
	    blueField = FontRenderer.class.getDeclaredField("field_78293_i");
	    blueField.setAccessible(true);
	    alphaField = FontRenderer.class.getDeclaredField("field_78291_k");
	    alphaField.setAccessible(true);
	    bidiFlagField = FontRenderer.class.getDeclaredField("field_78296_o");
	    bidiFlagField.setAccessible(true);

	    bidiReorderMethod = FontRenderer.class.getDeclaredMethod("func_78278_a",new Class[]{String.class});
	    bidiReorderMethod.setAccessible(true);
	    resetStylesMethod = FontRenderer.class.getDeclaredMethod("func_78280_i",new Class[]{});
	    resetStylesMethod.setAccessible(true);
	    posXField = FontRenderer.class.getDeclaredField("field_78294_l");
	    posXField.setAccessible(true);
	}
	catch(Exception e0)
	{
	    try
	    {
		redField = FontRenderer.class.getDeclaredField("red");
		redField.setAccessible(true);
		greenField = FontRenderer.class.getDeclaredField("green");
		greenField.setAccessible(true);
		blueField = FontRenderer.class.getDeclaredField("blue");
		blueField.setAccessible(true);
		alphaField = FontRenderer.class.getDeclaredField("alpha");
		alphaField.setAccessible(true);
		bidiFlagField = FontRenderer.class.getDeclaredField("bidiFlag");
		bidiFlagField.setAccessible(true);

		bidiReorderMethod = FontRenderer.class.getDeclaredMethod("bidiReorder",new Class[]{String.class});
		bidiReorderMethod.setAccessible(true);
		resetStylesMethod = FontRenderer.class.getDeclaredMethod("resetStyles",new Class[]{});
		resetStylesMethod.setAccessible(true);
		posXField = FontRenderer.class.getDeclaredField("posX");
		posXField.setAccessible(true);
	    }
	    catch(NoSuchFieldException | NoSuchMethodException e1)
	    {
		throw new RuntimeException(e1);
	    }
	}
    }


    public static int drawString(FontRenderer fontRenderer, String text, float xPos, float yPos, int color, boolean shadow)
    {
	GL11.glEnable(GL11.GL_ALPHA_TEST);
	try
	{
	    resetStylesMethod.invoke(fontRenderer);
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}

	int result;

	// The shadow pass, offset one unit right and down, is drawn first so the main text lands over
	// it. The result is the larger end x: xPos 10 and width 40 give 51 for the shadow and 50 for
	// the text, so 51 is returned.
	if(shadow)
	{
	    result = renderString(fontRenderer, text, xPos + 1.0f, yPos + 1.0f, color, true);
	    result = Math.max(result,renderString(fontRenderer, text, xPos, yPos, color, false));
	}
	else result = renderString(fontRenderer, text, xPos, yPos, color, false);

	return result;
    }

    public static int renderString(FontRenderer fontRenderer, String text, float xPos, float yPos, int color, boolean shadow)
    {
	if(text == null) return 0;
	else
	{
	    try
	    {
		if((boolean)bidiFlagField.get(fontRenderer))
		{
		    text = (String)bidiReorderMethod.invoke(fontRenderer,text); //Arabic support. (f)
		}

		// The mask 0xFC000000 tests the top six bits, so an alpha byte of 0 to 3 counts as unset
		// and becomes opaque: 0x00FFFFFF is drawn as 0xFFFFFFFF.
		if((color & -67108864) == 0)
		    color |= 0xff000000;


		if(shadow)
		    color = (color & 16579836) >> 2 | color & ~0xffffff;

		redField.setFloat(fontRenderer,(color >> 16 & 255)/255f);
		greenField.setFloat(fontRenderer,(color >> 8 & 255)/255f);
		blueField.setFloat(fontRenderer,(color & 255)/255f);
		alphaField.setFloat(fontRenderer,(color >> 24 & 255)/255f);

		GL11.glColor4f(1f,1f,1f,1f);
		float width = RenderingHelper.renderStringWithColorAndFont(text,xPos,yPos,new Color(redField.getFloat(fontRenderer),greenField.getFloat(fontRenderer),blueField.getFloat(fontRenderer),alphaField.getFloat(fontRenderer)),RenderingHelper.FONT_32);

		// As in the game's renderer, posX ends past the drawn text, and that end x is returned.
		posXField.setFloat(fontRenderer,xPos + width);
		return (int)posXField.getFloat(fontRenderer);
	    }
	    catch(Exception e)
	    {
		// Any reflection or rendering failure is printed and reported as an end x of 0, the same
		// result as null text.
		e.printStackTrace();
		return 0;
	    }
	}
    }
}
