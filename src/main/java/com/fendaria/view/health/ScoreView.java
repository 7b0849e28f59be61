/*
 * Declares one callback that hands a ScoreMineEntity to the screen.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ScoreMineEntity;

public interface ScoreView extends IActivityView {

    void showScore(ScoreMineEntity score);

}
