/*
 * Holds the hint marker's position and which state to draw. Phase 0 plays a looping animation at
 * (posX, posY), phases 1 to 4 draw the piece for the revealed gap, and any other phase draws
 * nothing here. A separate lose icon lives on the stage as an actor, and the game screen shows it
 * on a loss.
 */
package com.elvavio.escape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvavio.game.GameAssets;
import com.elvavio.game.GameStage;

public final class HintMarker
{
	int posX;
	int posY;
	int column;
	int phase = 0;
	boolean lost = false;
	Image image = null;

	public HintMarker(final GameStage stage)
	{
		image = new Image(GameAssets.loseIcon);
		stage.addActor(image);
		image.setVisible(false);
	}

	/**
	 * Called at round start and on every column move. It clears phase, lost and the lose icon, so
	 * a moved marker never keeps an old result.
	 */
	public final void reset(final int col, final int x, final int y)
	{
		column = col;
		posY = y;
		posX = x;
		phase = 0;
		lost = false;
		image.setVisible(false);
	}

	public final void draw(final Batch batch, final float timer)
	{
		// Phase 5, set for a loss, falls to default and draws nothing; the lose icon actor is
		// shown instead.
		switch (phase)
		{
		case 0:
		{
			// The timer passed in picks the looping animation frame.
			batch.draw(GameAssets.frameAnimation.getKeyFrame(timer, true), posX, posY);
		}
		break;
		case 1:
		{
			batch.draw(GameAssets.gapPiece72, posX, posY);
		}
		break;
		case 2:
		{
			batch.draw(GameAssets.gapPiece64, posX, posY);
		}
		break;
		case 3:
		{
			batch.draw(GameAssets.gapPiece56, posX, posY);
		}
		break;
		case 4:
		{
			batch.draw(GameAssets.gapPiece48, posX, posY);
		}
		break;
		default:
			break;
		}
	}
}
