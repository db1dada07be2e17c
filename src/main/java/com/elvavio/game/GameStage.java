package com.elvavio.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Stage with a stretched viewport, 480x800 by default.
 *
 */
public class GameStage extends Stage {

    public static float viewWidth = 480, viewHeight = 800;
	
	public GameStage() {
		this(viewWidth, viewHeight);
	}
	
	/** 
	 * @param width - viewport width
	 * @param height - viewport height 
	 */
	private GameStage(float width, float height) {
        super(new ScalingViewport(Scaling.stretch, width, height, new OrthographicCamera()));
        
        viewWidth = width;
        viewHeight = height;
	}
	

	public static void resetState() {
	}
	
	@Override
	public void draw() {
		super.getViewport().getCamera().update();
		
		// only updates the camera and the batch projection; actors are not drawn here
		if(getRoot().isVisible()) {
			super.getBatch().setProjectionMatrix(super.getCamera().combined);
		}
	}
}
