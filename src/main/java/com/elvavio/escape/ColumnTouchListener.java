/*
 * Moves the game screen's hint marker one column toward whichever column was touched, clamped to
 * the board, but only while the round is not yet revealed. Each of the screen's eight touch zones
 * carries its own instance with its column index.
 */
package com.elvavio.escape;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.game.AudioManager;

final class ColumnTouchListener extends ClickListener
{
	final GameScreen screen;
	private final int column;

	ColumnTouchListener(final GameScreen screen, final int column)
	{
		super();
		this.screen = screen;
		this.column = column;
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Once the round is revealed the marker is locked, so touches only reach the base click
		// handling.
		if (screen.revealed == false)
		{
			// move the marker one column towards the touched one
			int pos = screen.hint.column;
			// Example: with the marker at 3, a touch on column 6 gives 4, not 6. A touch on the
			// marker's own column leaves pos unchanged but still resets the marker.
			if (column < screen.hint.column)
			{
				--pos;
				if (pos < 0)
				{
					pos = 0;
				}
			}
			else if (column > screen.hint.column)
			{
				++pos;
				if (pos >= screen.columns)
				{
					pos = screen.columns - 1;
				}
			}
			// The marker's y is the column's bottom tile y plus 600, the same offset newRound
			// uses, so it sits at that column's base height.
			screen.hint.reset(pos, pos * screen.columnWidth, (int) (screen.bottomTiles[pos].getY() + 600));
			Sound sound = AudioManager.coinSound;
			AudioManager.stopAll();
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
