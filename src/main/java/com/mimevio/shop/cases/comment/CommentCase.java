/*
 * Hosts the comment manager screen. It owns a tab outlet and registers the two comment child
 * cases. On attach it wires the title bar and a fragment tab holder. The outlet is created in
 * onCreate but bound to the tab holder only in onAttach, after the indicator handler is set. Then
 * the CommentToMeCase child is run.
 */
package com.mimevio.shop.cases.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.momock.app.Case;
import com.momock.holder.FragmentTabHolder;
import com.momock.holder.ViewHolder;
import com.momock.outlet.tab.FragmentTabSavedOutlet;
import com.momock.outlet.tab.ITabPlug;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.CommentTabPlug;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.ui.activity.AbsCaseActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class CommentCase extends Case<AbsCaseActivity> {

	@Inject
	IConfigService configService;

	@Inject
	Resources resources;
	
	@Inject
	IQtyService qtyService;
	
	FragmentTabHolder tabHolder;
	FragmentTabSavedOutlet tabOutlet;
	
	public CommentCase(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		// Registered before the child cases are added. CommentMeSendCase looks it up under this
		// same name to add and activate its plug.
		addOutlet("outlet://comment-container", new FragmentTabSavedOutlet());
		addCase(new CommentToMeCase(this));
		addCase(new CommentMeSendCase(this));
	}

	@Override
	public void onAttach(final AbsCaseActivity target) {
		//title back
		ImageButton backButton = (ImageButton) ViewHolder.get(getAttachedObject(), R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getAttachedObject().finish();
			}
		});
		
		TextView tvTitle = (TextView)ViewHolder.get(getAttachedObject(), R.id.titlebar_title_text).getView();
		tvTitle.setText(resources.getString(R.string.title_comment_manager));
		
		final WeakReference<AbsCaseActivity> refTarget = new WeakReference<AbsCaseActivity>(target);
		
		tabHolder = FragmentTabHolder.get(refTarget.get(), R.id.flCommentContainer);
		// Every plug in the outlet is cast to CommentTabPlug, so only that plug type may be added.
		// Each indicator is inflated from the tab layout and given the plug's label and two icons.
		tabHolder.setOnCreateTabIndicatorHandler(new FragmentTabHolder.OnCreateTabIndicatorHandler() {
			@Override
			public View onCreateTabIndicator(ITabPlug plug) {
				CommentTabPlug favoratePlug = (CommentTabPlug) plug;
				View v = ViewHolder.create((Context) refTarget.get(), R.layout.item_commenttab_indicator).getView();
				
				StateListDrawable sd = new StateListDrawable();
				// The selected state must be added before the WILD_CARD entry. StateListDrawable
				// uses the first matching state, and the wildcard matches everything.
				sd.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(favoratePlug.getImageSelectedId()));
				sd.addState(StateSet.WILD_CARD, resources.getDrawable(favoratePlug.getImageId()));
				
				TextView tvTabName = (TextView) ViewHolder.get(v, R.id.tvCommentTabIndicator).getView();
				tvTabName.setTextAppearance((Context) refTarget.get(), R.style.HomeTabTextStyle);
				tvTabName.setText(favoratePlug.getText().getText());
				
				v.setBackgroundDrawable(sd);
				
				tvTabName.setGravity(Gravity.CENTER);
				
				return v;
			}
		});
		
		tabOutlet = (FragmentTabSavedOutlet)getOutlet("outlet://comment-container");
		tabOutlet.attach(tabHolder);
		
		// Runs the child registered under CommentToMeCase's class name, and does so only after the
		// outlet is bound to the holder.
		getCase(CommentToMeCase.class.getName()).run();
	}
}
