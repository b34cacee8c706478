/*
 * Models a linear colour gradient with a list of colours and start and end points given as
 * fractions of the drawn area. It is parsed from JSON or copied from another gradient, and its
 * defaults run left to right across the vertical middle. getLinearGradient scales the fractional
 * points to a pixel size. The shader factory and drawable helpers use that scaled gradient, or
 * hand the gradient to UiUtils.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

public class GBSettingsGradient implements Serializable{

    private boolean isEnabled;
    private int[] colors;
    private float startPointX;
    private float startPointY;
    private float endPointX;
    private float endPointY;

    private final float DEFAULT_START_POINT_X = 0.0f;
    private final float DEFAULT_START_POINT_Y = 0.5f;
    private final float DEFAULT_END_POINT_X = 1.0f;
    private final float DEFAULT_END_POINT_Y = 0.5f;

    public GBSettingsGradient(){
        setDefaultValues();
    }

	public GBSettingsGradient(JsonNode node) {
        setDefaultValues();

        if (node != null) {
            // isEnabled is read with a default of false, and the parsed colours replace the empty
            // default array.
            isEnabled = Settings.getBool(node, "enabled", false);
            colors = getColorsInt(Settings.getStringArray(node, "colors"));

            JsonNode startPointNode = Settings.getObject(node, "startPoint");
            if (startPointNode != null) {
                // A startPoint object lacking x or y gives 0 for that axis, not the 0.5 class
                // default.
                startPointX = Settings.getFloat(startPointNode, "x", 0.0f);
                startPointY = Settings.getFloat(startPointNode, "y", 0.0f);
            } else {
                startPointX = DEFAULT_START_POINT_X;
                startPointY = DEFAULT_START_POINT_Y;
            }

            JsonNode endPointNode = Settings.getObject(node, "endPoint");
            if (endPointNode != null) {
                endPointX = Settings.getFloat(endPointNode, "x", 0.0f);
                endPointY = Settings.getFloat(endPointNode, "y", 0.0f);
            } else {
                endPointX = DEFAULT_END_POINT_X;
                endPointY = DEFAULT_END_POINT_Y;
            }
        } else {
            setDefaultValues();
        }
	}

    public GBSettingsGradient(GBSettingsGradient gradient) {
        isEnabled = gradient.isEnabled();
        // The colours array is shared with the source rather than copied, so writing to its
        // elements affects both gradients.
        colors = gradient.getColors();
        startPointX = gradient.getStartPointX();
        startPointY = gradient.getStartPointY();
        endPointX = gradient.getEndPointX();
        endPointY = gradient.getEndPointY();
    }

	private void setDefaultValues() {
        isEnabled = false;
        colors = new int[]{};
        startPointX = DEFAULT_START_POINT_X;
        startPointY = DEFAULT_START_POINT_Y;
        endPointX =  DEFAULT_END_POINT_X;
        endPointY = DEFAULT_END_POINT_Y;
	}

	public boolean isEnabled() {
		// Requires both the flag and at least two colours, so a one-colour gradient counts as
		// disabled even when enabled is true.
		return isEnabled && colors.length > 1;
	}

	public void setEnabled(boolean enabled) {
		this.isEnabled = enabled;
	}

	public int[] getColors() {
		return colors;
	}

	/**
	 * Parses each colour string with Color.parseColor. An entry that fails to parse stays 0 in the
	 * result, so the array length always matches the input.
	 */
	public int[] getColorsInt(String[] strArray) {
		int[] intArray = new int[strArray.length];
		for (int i = 0; i < strArray.length; i++) {
			try {
                intArray[i] = Color.parseColor(strArray[i]);
            } catch (Exception e) {}
		}
		return intArray;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public float getStartPointX() {
		return startPointX;
	}

	public void setStartPointX(float startPointX) {
		this.startPointX = startPointX;
	}

	public float getStartPointY() {
		return startPointY;
	}

	public void setStartPointY(float startPointY) {
		this.startPointY = startPointY;
	}

	public float getEndPointX() {
		return endPointX;
	}

	public void setEndPointX(float endPointX) {
		this.endPointX = endPointX;
	}

	public float getEndPointY() {
		return endPointY;
	}

	public void setEndPointY(float endPointY) {
		this.endPointY = endPointY;
	}

	public LinearGradient getLinearGradient(float width, float height) {
		return getLinearGradient(width, height, 0, 0, 0, 0);
	}

	/**
	 * Fractions are scaled by the size and then pushed inward by the margins. With width 200,
	 * height 100, default points and margins of 10, this gives start (10, 60) and end (190, 40).
	 * Null positions spread the colours evenly, and MIRROR reflects the gradient beyond the
	 * endpoints.
	 */
	public LinearGradient getLinearGradient(float width, float height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
		float startX = startPointX * width + marginLeft;
		float startY = startPointY * height + marginTop;
		float endX = endPointX * width - marginRight;
		float endY = endPointY * height - marginBottom;
		return new LinearGradient(startX, startY, endX, endY, getColors(), null, Shader.TileMode.MIRROR);
	}

    /**
     * Uses isValid, which ignores the enabled flag, so a disabled gradient with two or more
     * colours still yields a factory. The shader is rebuilt at each new size.
     */
    public ShapeDrawable.ShaderFactory getShaderFactory() {
        if (isValid()) {
            return new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    return getLinearGradient(width, height);
                }
            };
        } else {
            return null;
        }
    }

    public Drawable generateDrawable() {
        return UiUtils.generateGradientBackground(this);
    }

    public Drawable generateDrawable(float cornerRadius) {
        // Assumes UiUtils returns a PaintDrawable, since the cast throws ClassCastException
        // otherwise.
        PaintDrawable d = (PaintDrawable) UiUtils.generateGradientBackground(this);

        d.setCornerRadius(cornerRadius);
        return d;
    }

    public Drawable generateDrawable(float cornerRadius, int borderColor) {
        PaintDrawable d = (PaintDrawable) UiUtils.generateGradientBackground(this);

        d.setCornerRadius(cornerRadius);
        // A border colour of 0 means no border. Any other value switches the paint to a 1dp stroke
        // in that colour.
        if(borderColor != 0) {
            d.getPaint().setStyle(Paint.Style.STROKE);
            d.getPaint().setColor(borderColor);
            d.getPaint().setStrokeWidth(UiUtils.convertDpToPixel(1));
        }
        return d;
    }

    public Drawable generateOvalDrawable() {

        return UiUtils.generateOvalGradientBackground(this);
	}

    public boolean isValid(){
        return getColors() != null && getColors().length >1;
    }

}
