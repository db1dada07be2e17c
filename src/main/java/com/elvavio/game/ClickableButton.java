/*
 * Actor that draws one region at its position and decides touches with its own hit box, sized from
 * the normal background; a ButtonClickListener built with the pressed and normal regions is
 * attached at construction.
 */
package com.elvavio.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A button actor drawn from texture regions, with a normal and a pressed background.
 */
public final class ClickableButton extends Actor {
	
	protected TextureRegion background = null;
	protected TextureRegion pressedBackground = null;
	
	protected String caption = "";
	protected String subCaption = "";
	protected String tag = "";
	
	// region currently drawn
	protected TextureRegion icon = null;
	
	protected ClickListener clickListener = null;
	
	protected float hitWidth = 0;
	protected float hitHeight = 0;
	protected Sound clickSound = null;
	
	public ClickableButton(float x, float y, TextureRegion background, TextureRegion pressedBackground) {
		this.setX(x);
		this.setY(y);
		this.background = background;
		this.pressedBackground = pressedBackground;
		// Hit box and actor size both start at the background's pixel size, so until hitWidth or
		// hitHeight change, hit covers exactly the region.
		this.hitWidth = background.getRegionWidth();
		this.hitHeight = background.getRegionHeight();
		this.icon = background;
		this.setWidth(background.getRegionWidth());
		this.setHeight(background.getRegionHeight());
		this.clickListener = new ButtonClickListener(this, pressedBackground, background);
		this.addListener(clickListener);
	}
	
	@Override
	public void draw(Batch batch, float alpha) {
		if (!tag.equals("")) {
			batch.draw(GameAssets.getEmptyRegion(), getX(), getY());
		} else if (icon != null) {
			batch.draw(icon, getX(), getY());
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (!isVisible()) return null;
		Actor hit = null;
		if (hitWidth > 0 || hitHeight > 0) {
			// The box reaches left of the actor by hitWidth minus width and right up to hitWidth;
			// width 112 with hitWidth 132 accepts local x between -20 and 132, bounds excluded.
			if ((x > -(hitWidth - getWidth())) && (x < hitWidth) && (y > -(hitHeight - getHeight())) && (y < hitHeight))
				hit = this;
		} else {
			// With no hit size, only points strictly inside width and height count, so a touch on
			// an edge misses.
			if ((x > 0) && (x < getWidth()) && (y > 0) && (y < getHeight()))
				hit = this;
		}
		return hit;
	}
	
}
