/*
 * Shows the title screen over a decorative board built the same way as the game's: eight columns
 * of random height, up to three raised top tiles, each wobbling without end. newMenuRound is
 * called by the screen manager on each switch to the menu. It rebuilds that layout, reloads the
 * best score and calls the platform's hide, plus a one-time release on the first call after
 * construction. draw runs actions, then draws the actors, best label, title, best digits and
 * bottom banner.
 */
package com.elvavio.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvavio.game.ClickableButton;
import com.elvavio.game.DigitDrawer;
import com.elvavio.game.GameAssets;
import com.elvavio.game.GamePrefs;
import com.elvavio.game.GameStage;
import com.elvavio.game.ScoreHelper;

import java.util.Random;

public final class MenuScreen extends GameStage
{
	private final int columns = 8;
	private final int columnWidth;
	/**
	 * Same base heights as the game board, 350 down to 210 in steps of 20.
	 */
	private final int[] columnYs = { 350
		, ( 350 - 20 ) //
		, ( 350 - 40 ) //
		, ( 350 - 60 ) //
		, ( 350 - 80 ) //
		, ( 350 - 100 ) //
		, ( 350 - 120 ) //
		, ( 350 - 140 ) //
	};
	/**
	 * Gap sizes a top tile can be raised by, as in the game screen.
	 */
	private final int[] offsets = { 72, 64, 56, 48 };
	private final int startY = 240 + 40;

	private Image[] topTiles = new Image[columns];
	private Image[] bottomTiles = new Image[columns];
	private Random random = new Random();
	private Image moveTarget = new Image();
	private int[] gapValues = new int[columns];
	private int best = 0;
	private DigitDrawer digits = new DigitDrawer(GameAssets.digitFrames);

	private Image background;

	private Image title;

	/**
	 * Static, but the constructor sets it back to true, so each newly built menu calls release
	 * again on its first newMenuRound.
	 */
	private static boolean firstRun = true;

	private ClickableButton playButton;

	private ClickableButton leftButton;

	private ClickableButton rightButton;

	public MenuScreen()
	{
		super();
		columnWidth = (int) (viewWidth / columns);
		// The background is the first actor added, so it is drawn under the columns.
		background = new Image(GameAssets.backgroundMain);
		background.setPosition(0, 0);
		addActor(background);
		for (int i = 0; i < columns; ++i)
		{
			topTiles[i] = new Image(GameAssets.columnTop);
			topTiles[i].setX(columnWidth * i);
			bottomTiles[i] = new Image(GameAssets.columnBottom);
			bottomTiles[i].setX(columnWidth * i);
			addActor(topTiles[i]);
			addActor(bottomTiles[i]);
		}
		// The title is not added to the stage; draw paints it explicitly after the best label.
		title = new Image(GameAssets.titleBanner);
		title.setPosition(0, 360 + 190);
		playButton = new ClickableButton(123 + 60, 330 + 60, GameAssets.playButtonUp, GameAssets.playButtonDown);
		playButton.addListener(new PlayListener(this));
		leftButton = new ClickableButton(40, 330 + 60, GameAssets.leftButtonUp, GameAssets.leftButtonDown);
		leftButton.addListener(new LeftButtonListener(this));
		rightButton = new ClickableButton(324, 330 + 60, GameAssets.rightButtonUp, GameAssets.rightButtonDown);
		rightButton.addListener(new RightButtonListener(this));
		addActor(playButton);
		addActor(leftButton);
		addActor(rightButton);
		//
		firstRun = true;
	}

	private static RepeatAction createIdleAction()
	{
		// Repeats without end seven 4-pixel down-and-up wobbles, 0.84 s per pass, with no final
		// drop, unlike the game's shake.
		return Actions.forever(//
			Actions.repeat(7, //
				Actions.sequence( //
					Actions.moveBy(0, -4, 0.06f), //
					Actions.moveBy(0, 4, 0.06f) //
				) //
			)//
		);
	}

	public final void newMenuRound()
	{
		EscapeGame.getInstance().platform.hide();
		//
		if (firstRun)
		{
			EscapeGame.getInstance().platform.release();
			firstRun = false;
		}
		best = ScoreHelper.parseScore(GamePrefs.get("BEST", ScoreHelper.defaultScore));
		// Actions are cleared before new ones are added, so they don't stack up on repeated visits
		// to the menu.
		moveTarget.clearActions();
		moveTarget.addAction(createIdleAction());
		int gapCount = 0;
		for (int i = 0; i < columns; ++i)
		{
			gapValues[i] = 0;
			int y = columnYs[random.nextInt(columnYs.length)];
			bottomTiles[i].setY(y - 600);
			topTiles[i].setY(y + 280);
			topTiles[i].clearActions();
			topTiles[i].addAction(createIdleAction());
			// Each column has an even chance of a gap, capped at three per layout.
			final boolean miss = (random.nextFloat() > 0.5f) && (gapCount < 3);
			if (miss)
			{
				++gapCount;
				int k = random.nextInt(offsets.length);
				topTiles[i].setY(topTiles[i].getY() + offsets[k]);
				gapValues[i] = offsets[k];
			}
		}
		// Guarantees at least one gap by raising column 1 by 56.
		if (gapCount == 0)
		{
			topTiles[1].setY(topTiles[1].getY() + offsets[2]);
			gapValues[1] = offsets[2];
		}
	}

	@Override
	public final void draw()
	{
		super.draw();
		final float delta = Gdx.graphics.getDeltaTime();
		Batch batch = getBatch();
		batch.begin();
		{
			// act runs before the actors are drawn, so their positions update in the same frame.
			act(delta);
			getRoot().draw(batch, 1);
			//
			batch.draw(GameAssets.bestLabel, 20, 740);
			title.draw(batch, 1);
			digits.draw(batch, best, 120 + 18, 740 + 2);
			//
			batch.draw(GameAssets.bottomBanner, 0, 0);
		}
		batch.end();
	}
}
