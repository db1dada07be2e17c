package com.elvavio.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * DigitDrawer, drawing integer numbers using texture regions
 *
 */
public final class DigitDrawer {

	/** Array of digit texture regions, from 0 to 9 */
	private TextureRegion[] digitRegions = new TextureRegion[10];
	
	/** Alignment (0 = align left, anything else = align right) */
	public int alignment = 0;
	
	/** Calculated width (based on digit count) */
	public int width = 0;
	
	/**
	 * Constructor of DigitDrawer
	 * @param digits
	 */
	public DigitDrawer(TextureRegion[] digits) {
		this.digitRegions = digits;
	}
	
	/**
	 * Draw number at x and y positions
	 * @param batch - batch to draw with
	 * @param num - number to draw
	 * @param x - x position
	 * @param y - y position
	 */
	public final void draw(Batch batch, int num, int x, int y) {
		if (num == 0) {
			List<Integer> list = new ArrayList<Integer>();
			list.add(0);
			width = digitRegions[0].getRegionWidth() * list.size();
			if (alignment == 0) {
				// align left
				int i = 0;
				for (int index = list.size() - 1; index >= 0; index--) {
					batch.draw(digitRegions[list.get(index)], x + i * digitRegions[0].getRegionWidth(), y);
					++i;
				}
			} else {
				// align right
				int i = 0;
				for (int index = 0; index < list.size(); index++) {
					batch.draw(digitRegions[list.get(index)], x - (i * digitRegions[0].getRegionWidth()), y);
					++i;
				}
			}
		} else {
			// non-zero number; a negative one yields no digits
			int tmpNum = num;
			List<Integer> list = new ArrayList<Integer>();
			while (tmpNum > 0) {
				list.add(tmpNum % 10);
				tmpNum = tmpNum / 10;
			}
			width = digitRegions[0].getRegionWidth() * list.size();
			if (alignment == 0) {
				// align left
				int i = 0;
				for (int index = list.size() - 1; index >= 0; index--) {
					batch.draw(digitRegions[list.get(index)], x + i * digitRegions[0].getRegionWidth(), y);
					++i;
				}
			} else {
				// align right
				int i = 0;
				for (int index = 0; index < list.size(); index++) {
					batch.draw(digitRegions[list.get(index)], x - (i * digitRegions[0].getRegionWidth()), y);
					++i;
				}
			}
		}
	}
}
