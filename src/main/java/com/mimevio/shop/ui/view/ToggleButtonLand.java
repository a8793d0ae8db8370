/*
 * Two-state switch built on a ViewSwitcher. Child 0 is the off track with its thumb held left, and
 * child 1 is the on track with its thumb held right. Each click slides the shown child out and the
 * other in over 250 ms, flips toggleState, and then reports the new state to the registered
 * listener. setOn and setOff jump straight to a child and keep toggleState matching it, but do not
 * call the listener.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.mimevio.shop.R;

public class ToggleButtonLand extends ViewSwitcher{

	/**
	 * Starts false to match child 0, the off view, which a ViewSwitcher shows first; it is true
	 * exactly when child 1 is displayed.
	 */
	private boolean toggleState = false;
	private OnToggleChangedListener mListener;
	/**
	 * The four animations are built once in the attribute constructor and reused on every click.
	 */
	private Animation inFromRight;
	private Animation inFromLeft;
	private Animation outToLeft;
	private Animation outToRight;
	
	public ToggleButtonLand(Context context) {
		super(context);
	}
	
	public ToggleButtonLand(Context context, AttributeSet attrs) {
		super(context, attrs);
		inFromRight = inFromRightAnimation();
		inFromLeft = inFromLeftAnimation();
		outToLeft = outToLeftAnimation();
		outToRight = outToRightAnimation();
		
		// One wrap-content LayoutParams instance is shared by both tracks and both thumbs.
		LinearLayout.LayoutParams iLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT);
		
		ImageView leftToggler = new ImageView(getContext());
		leftToggler.setLayoutParams(iLp);
		leftToggler.setBackgroundResource(R.drawable.toggle_thumb_off);
		
		LinearLayout rl = new LinearLayout(getContext());
		rl.setLayoutParams(iLp);
		rl.setGravity(Gravity.LEFT);
		rl.setBackgroundResource(R.drawable.toggle_btn_off_bg);
		rl.addView(leftToggler);
		
		// Added first, so it becomes child 0, the off state.
		addView(rl);
		
		ImageView rightToggler = new ImageView(getContext());
		rightToggler.setLayoutParams(iLp);
		rightToggler.setBackgroundResource(R.drawable.toggle_thumb_on);
		
		LinearLayout r2 = new LinearLayout(getContext());
		r2.setLayoutParams(iLp);
		r2.setGravity(Gravity.RIGHT);
		r2.setBackgroundResource(R.drawable.toggle_btn_on_bg);
		r2.addView(rightToggler);
		
		// Added second, so it becomes child 1, the on state.
		addView(r2);

		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			  // The branch reads the state before it is flipped. From on, the off track comes in
			  // from the right and the on track leaves to the left. From off, the on track comes
			  // in from the left and the off track leaves to the right.
			  if(toggleState){
				  setInAnimation(inFromRight);
				  setOutAnimation(outToLeft);
				  setDisplayedChild(0);
			  }else{
				  setInAnimation(inFromLeft);
				  setOutAnimation(outToRight);
				  setDisplayedChild(1);
			  }
			  // Flipped only after the child switch, so the listener gets the new state; for
			  // example, a click while off shows child 1 and passes true.
			  toggleState = !toggleState;
			  if(mListener != null){
				  mListener.toggleChanged(v, toggleState);
			  }
			}
		});
	}
	
	/**
	 * Moves a view from one full parent width to the right (fromX +1.0) to its resting place in
	 * 250 ms, with no vertical motion.
	 */
	private Animation inFromRightAnimation(){
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	      );
		inFromRight.setDuration(250);
		return inFromRight;
	}
	
	/**
	 * Mirror of inFromRightAnimation, starting one parent width to the left (fromX -1.0).
	 */
	private Animation inFromLeftAnimation(){
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
	            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
	      );
		inFromRight.setDuration(250);
		return inFromRight;
	}
	
	/**
	 * Moves the outgoing view from its place to one parent width left in 250 ms, accelerating as
	 * it leaves.
	 */
	private Animation outToLeftAnimation(){
		Animation outtoLeft = new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
		        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
		outtoLeft.setDuration(250);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
	
	/**
	 * Same as outToLeftAnimation, but it heads toward +1.0, off the right edge.
	 */
	private Animation outToRightAnimation(){
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
		        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
		);
		outtoLeft.setDuration(250);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}
	
	public boolean getToggleState(){
		return toggleState;
	}
	
	public void setOnToggleChangedListener(OnToggleChangedListener listener){
		this.mListener = listener;
	}
	
	public interface OnToggleChangedListener{
		public void toggleChanged(View v, boolean toggleState);
	}

	/**
	 * Shows the on track directly and sets the state without notifying the listener, so changes
	 * made in code do not come back as toggle events.
	 */
	public void setOn(){
		setDisplayedChild(1);
		toggleState = true;
	}
	
	public void setOff(){
		setDisplayedChild(0);
		toggleState = false;
	}
	
}
