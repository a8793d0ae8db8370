/*
 * Runs a TourGuide through the steps of a Sequence, one per showNext call. The overridden apply
 * methods delegate to the set methods. Those call the TourGuide versions and cast the result, so
 * chained calls keep the SequenceTourGuide type. showNext clears the current guide view, loads the
 * current step's overlay, tooltip and offset, builds the view and advances the index.
 */
package com.mimevio.shop.reconstract.widgets.guide_view;

import android.app.Activity;

public class SequenceTourGuide extends TourGuide {
    private Sequence sequence;

    public SequenceTourGuide(Activity activity, Sequence sequence) {
        super(activity);
        this.sequence = sequence;
    }

    @Override
    public TourGuide applyOverlay(Overlay _overlay) {

        return setOverlay(_overlay);
    }

    @Override
    public TourGuide applyOffset(Offset _offset) {
        return setOffset(_offset);
    }

    @Override
    public TourGuide applyToolTip(GuideTip _tip) {
        return setToolTip(_tip);
    }

    public SequenceTourGuide setOverlay(Overlay _overlay) {
        return (SequenceTourGuide) super.applyOverlay(_overlay);
    }

    public SequenceTourGuide setToolTip(GuideTip _tip) {
        return (SequenceTourGuide) super.applyToolTip(_tip);
    }

    public SequenceTourGuide setOffset(Offset _offset) {
        return (SequenceTourGuide) super.applyOffset(_offset);
    }

    public SequenceTourGuide showNext() {

        if (guideView != null) {
            cleanUp();
        }
        // Once currentIndex reaches the step count, showNext only cleans up the previous view and
        // returns this.
        if (sequence.currentIndex < sequence.steps.length) {
            setOverlay(sequence.getCurrentOverlay());
            setToolTip(sequence.getCurrentToolTip());
            setOffset(sequence.getCurrentOffset());

            // offsetY comes from the sequence's pointer offset, kept apart from the step offset
            // set just above.
            offsetY = sequence.getPointerOffset().offsetY;


            setupView();

            sequence.currentIndex++;
        }
        return this;
    }
}
