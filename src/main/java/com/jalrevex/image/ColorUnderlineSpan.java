/*
 * A clickable text span whose onClick does nothing; it only restyles the text it covers, turning
 * the underline on or off and setting the color given to the constructor.
 */
package com.jalrevex.image;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorUnderlineSpan extends ClickableSpan {

	private boolean underlined = true;
	private int color;
	
	public ColorUnderlineSpan(boolean underlined, int color) {
		super();
		this.underlined = underlined;
		this.color = color;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(underlined);
		ds.setColor(color);
	}

	@Override
	public void onClick(View widget) {		

	}	
}
