/*
 * Plays one round on an eight-column board. newRound lays out random column heights, raises the
 * top tiles of up to three columns to open gaps, starts a shake-and-drop action on each top tile
 * and places the hint marker on a middle column. draw advances a timer each frame: after an
 * optional 1.5 s tutorial it waits 2.2 s, then reads the gap under the marker's column and sets
 * the marker's phase. It then either shows the game-over panel or starts the next round a second
 * later. The column touch listeners move the marker until revealed is set.
 */
package com.elvavio.escape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elvavio.game.AudioManager;
import com.elvavio.game.ClickableButton;
import com.elvavio.game.DigitDrawer;
import com.elvavio.game.GameAssets;
import com.elvavio.game.GamePrefs;
import com.elvavio.game.GameStage;
import com.elvavio.game.ScoreHelper;

import java.util.Random;

public final class GameScreen extends GameStage
{
	final int columns = 8;
	final int columnWidth;
	/**
	 * Base heights a column can take, from 350 down to 210 in steps of 20; newRound picks one per
	 * column at random.
	 */
	final int[] columnYs = { 350
		, ( 350 - 20 ) //
		, ( 350 - 40 ) //
		, ( 350 - 60 ) //
		, ( 350 - 80 ) //
		, ( 350 - 100 ) //
		, ( 350 - 120 ) //
		, ( 350 - 140 ) //
	};
	/**
	 * Gap sizes a top tile can be raised by. draw maps each value to marker phases 1 to 4, so a
	 * new value here needs a matching case there.
	 */
	final int[] offsets = { 72, 64, 56, 48 };
	final int startY = 240 + 40;

	/**
	 * Index i in these arrays is the column at x = i * columnWidth.
	 */
	Image[] topTiles = new Image[columns];
	Image[] bottomTiles = new Image[columns];
	/**
	 * Image actors 700 high with no drawable, one per column, each carrying a ColumnTouchListener.
	 */
	Image[] hitZones = new Image[columns];
	Random random = new Random();
	float timer = 0;
	Image moveTarget = new Image();
	/**
	 * Gap size of each column in the current round; 0 means no gap.
	 */
	int[] gapValues = new int[columns];
	boolean revealed = false;
	boolean showingIntro = false;
	int best = 0;
	/**
	 * Starts at -1 because newRound increments it first, so the first round shows 0. Retry and
	 * menu set it back to -1.
	 */
	int score = -1;
	DigitDrawer digits = new DigitDrawer(GameAssets.digitFrames);
	ClickableButton retryButton = null;
	ClickableButton menuButton = null;
	Image panel = null;
	HintMarker hint = null;
	Image tutorialImage = null;

	public GameScreen()
	{
		super();
		// Integer division truncates; for a 480-wide view this gives 60.
		columnWidth = (int) (viewWidth / columns);
		for (int i = 0; i < columns; ++i)
		{
			topTiles[i] = new Image(GameAssets.columnTop);
			topTiles[i].setX(columnWidth * i);
			bottomTiles[i] = new Image(GameAssets.columnBottom);
			bottomTiles[i].setX(columnWidth * i);
			hitZones[i] = new Image();
			hitZones[i].setPosition(columnWidth * i, 0);
			hitZones[i].setWidth(columnWidth);
			hitZones[i].setHeight(700);
			hitZones[i].addListener(new ColumnTouchListener(this, i));
			addActor(topTiles[i]);
			addActor(bottomTiles[i]);
			addActor(hitZones[i]);
		}
		retryButton = new ClickableButton(100, 400 - 60, GameAssets.retryButtonUp, GameAssets.retryButtonDown);
		retryButton.addListener(new RetryListener(this));
		menuButton = new ClickableButton(266, 400 - 60, GameAssets.menuButtonUp, GameAssets.menuButtonDown);
		menuButton.addListener(new MenuListener(this));
		panel = new Image(GameAssets.gameOverPanel);
		panel.setPosition(65, 360 - 60);
		hint = new HintMarker(this);
		addActor(panel);
		addActor(retryButton);
		addActor(menuButton);
		//
		tutorialImage = new Image(GameAssets.tutorialPanel);
		tutorialImage.setPosition(65, 360 - 60);
		addActor(tutorialImage);
	}

	private static SequenceAction createShakeAction()
	{
		// One-second pause, seven 4-pixel down-and-up wobbles of 0.12 s each (0.84 s), then a
		// 280-pixel drop over 0.3 s. That is about 2.14 s in total, just under the 2.2 s at which
		// draw reveals the result.
		return Actions.sequence(//
			Actions.delay(1),//
			Actions.repeat(7, //
				Actions.sequence( //
					Actions.moveBy(0, -4, 0.06f), //
					Actions.moveBy(0, 4, 0.06f) //
				) //
			)//
			, Actions.moveBy(0, -280, 0.30f) //
		);
	}

	public final void newRound()
	{
		EscapeGame.getInstance().platform.show();
		retryButton.setVisible(false);
		menuButton.setVisible(false);
		panel.setVisible(false);
		//
		{
			++score;
			// Best is reread from preferences each round and written back as soon as the score
			// passes it, so a new record is stored before the round is decided.
			this.best = ScoreHelper.parseScore(GamePrefs.get("BEST", ScoreHelper.defaultScore));
			if (score > best)
			{
				GamePrefs.put("BEST", ScoreHelper.formatScore(score));
				best = score;
			}
			// With a stored best of 0 and a score of 0 the tutorial shows. Once a round is
			// cleared, best is at least 1 and the tutorial no longer appears.
			if (best == 0)
			{
				tutorialImage.setVisible(true);
				showingIntro = true;
				Sound sound = AudioManager.winSound;
				AudioManager.stopAll();
			}
			else
			{
				tutorialImage.setVisible(false);
				showingIntro = false;
			}
		}
		// Both are cleared here so draw's 2.2 s reveal counts from the start of this round.
		timer = 0;
		revealed = false;
		moveTarget.addAction(createShakeAction());
		int gapCount = 0;
		for (int i = 0; i < columns; ++i)
		{
			gapValues[i] = 0;
			// Example: y = 290 puts the bottom tile at -310 and the top tile at 570.
			int y = columnYs[random.nextInt(columnYs.length)];
			bottomTiles[i].setY(y - 600);
			topTiles[i].setY(y + 280);
			topTiles[i].addAction(createShakeAction());
			// Each column has an even chance of a gap, capped at three per round; once three are
			// made, later columns get none.
			final boolean miss = (random.nextFloat() > 0.5f) && (gapCount < 3);
			if (miss)
			{
				++gapCount;
				int k = random.nextInt(offsets.length);
				topTiles[i].setY(topTiles[i].getY() + offsets[k]);
				gapValues[i] = offsets[k];
			}
		}
		// Guarantees at least one gap: column 1 is raised by 56 when no column got one.
		if (gapCount == 0)
		{
			topTiles[1].setY(topTiles[1].getY() + offsets[2]);
			gapValues[1] = offsets[2];
		}
		// The marker starts on column 2, 3 or 4.
		int pickedCol = (random.nextInt(3) + 2);
		hint.reset(pickedCol, pickedCol * columnWidth, (int) (bottomTiles[pickedCol].getY() + 600));
	}

	@Override
	public final void draw()
	{
		super.draw();
		final float delta = Gdx.graphics.getDeltaTime();
		timer += delta;
		Batch batch = getBatch();
		batch.begin();
		{
			batch.draw(GameAssets.backgroundMain, 0, 0);
			if (showingIntro)
			{
				// While the tutorial shows there is no act call, so the tiles hold still. After
				// 1.5 s the timer resets, and the normal path starts its 2.2 s count from there.
				if (timer > 1.5f)
				{
					timer = 0;
					showingIntro = false;
					tutorialImage.setVisible(false);
				}
				getRoot().draw(batch, 1);
				//
				batch.draw(GameAssets.bestLabel, 20, 740);
				digits.draw(batch, best, 120 + 18, 740 + 2);
				//
				batch.draw(GameAssets.scoreLabel, 330, 740);
				digits.draw(batch, score, 390 + 10, 740 + 2);
			}
			else
			{
				// the round is decided once the columns have dropped
				if ((timer >= 2.2f) && (revealed == false))
				{
					// Example: a marker over a column raised by 64 gets phase 2 and draws the 64
					// piece; a column with gap 0 loses.
					int gap = gapValues[hint.column];
					switch (gap)
					{
					// No gap under the marker loses the round. The icon is shown just below posY,
					// and hint.lost is set.
					case 0:
					{
						hint.phase = 5;
						hint.lost = true;
						hint.image.setPosition(hint.posX, hint.posY - GameAssets.loseIcon.getRegionHeight());
						hint.image.setVisible(true);
					}
					break;
					case 72:
						hint.phase = 1;
						break;
					case 64:
						hint.phase = 2;
						break;
					case 56:
						hint.phase = 3;
						break;
					case 48:
						hint.phase = 4;
						break;
					default:
						break;
					}
					revealed = true;
					hint.draw(batch, timer);
					timer = 0;
					if (score > best)
					{
						GamePrefs.put("BEST", ScoreHelper.formatScore(score));
						best = score;
					}
					Sound sound = AudioManager.buttonSound;
					AudioManager.stopAll();
					if (hint.lost)
					{
						Sound loseSound = AudioManager.loseSound;
						AudioManager.stopAll();
					}
					else
					{
						Sound bellSound = AudioManager.bellSound;
						AudioManager.stopAll();
					}
				}
				act(delta);
				getRoot().draw(batch, 1);
				hint.draw(batch, timer);
				//
				batch.draw(GameAssets.bestLabel, 20, 740);
				digits.draw(batch, best, 120 + 18, 740 + 2);
				//
				batch.draw(GameAssets.scoreLabel, 330, 740);
				digits.draw(batch, score, 390 + 10, 740 + 2);
				if (hint.lost)
				{
					// The timer was zeroed at the reveal, so the panel, buttons and final score
					// appear 0.3 s after a losing result.
					if (timer >= 0.3f)
					{
						panel.setVisible(true);
						this.retryButton.setVisible(true);
						this.menuButton.setVisible(true);
						//
						batch.draw(GameAssets.finalScoreLabel, 140, 420);
						digits.draw(batch, score, 234, 420 + 3);
						//
						batch.draw(GameAssets.iconTiny, digits.width + 240, 420);
					}
				}
				// On a win the next round starts one second after the reveal and raises the score.
				// A loss waits for retry or menu.
				if (revealed && (timer >= 1.0f) && (hint.lost == false))
				{
					timer = 0;
					newRound();
				}
			}
			batch.draw(GameAssets.bottomBanner, 0, 0);
		}
		batch.end();
	}
}
