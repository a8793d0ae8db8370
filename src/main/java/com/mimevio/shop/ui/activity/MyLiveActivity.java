/*
 * Shows a pull-to-refresh feed of products and seller news items, with paging, favourites,
 * comments, sharing and buying from each row. The first load, a pull-down and a tap on the
 * new-items banner all ask dataService for the id list. The ids-loaded message handler then
 * requests products, and the products-loaded handler binds the shared DataList to the list.
 * Reaching the last row or tapping the footer requests the next page, and isRefreshing keeps those
 * from overlapping. Favourite changes and loads all finish in message handlers registered in the
 * private onCreate, so those handlers must exist before onAttach starts the first load.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.binder.container.PlainGridViewBinder;
import com.momock.binder.container.PlainListViewBinder;
import com.momock.data.DataList;
import com.momock.data.Settings;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.momock.widget.PlainGridView;
import com.momock.widget.PlainListView;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IQtyService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.services.ISpecifService;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.BinderHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的直播界面
 */
public class MyLiveActivity extends BaseActivity {
	/**
	 * These services are filled in by App.get().inject(this) in onCreate, so nothing may use them
	 * before that call.
	 */
	@Inject
	Resources resource;
	@Inject
	IDataService dataService;
	@Inject
	IImageService imageService;
	@Inject
	IAccountService accountService;
	@Inject
	IMessageService messageService;
	@Inject
	Settings settings;
	@Inject
	IShareService shareService;
	@Inject
	ISpecifService specifService;
	@Inject
	IQtyService qtyService;

	/**
	 * Banner telling the user new items exist; it is assigned in onAttach and shown by the qty
	 * listener when getMyLiveQty is above zero.
	 */
	private View rlNewProductsNum;
	private TextView tvNewProductsNum;
	private CountTimer newProductsNumTimer;

	/**
	 * List footer that shows loading, finished or error state; tapping it requests the next page.
	 */
	LoadingMoreView footerView;
	String serverTime;
	/**
	 * Progress dialog shown while a favourite add or remove is pending; both favourite reply
	 * handlers cancel it.
	 */
	ProgressDialogHolder pdhOperating;
	/**
	 * Paging guard: set true before each refreshMyFollowersProducts request and cleared when
	 * products or the all-loaded message arrive, so onLastItemVisible cannot start a second page
	 * request while one is running.
	 */
	boolean isRefreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylive);
		// Injection must run before the private onCreate, because the binders and handlers built
		// there capture the injected services.
		App.get().inject(this);
		onCreate();
		// onAttach runs last because it ends with onRefresh, whose replies are handled by the
		// message handlers just registered.
		onAttach();
	}

	/**
	 * Builds the row binders and registers every message handler, without starting any request.
	 */
	private void onCreate() {
		pdhOperating = ProgressDialogHolder.create(
				TextHolder.get(R.string.operating_text), true);

		// The listener reads rlNewProductsNum and tvNewProductsNum, which are only assigned later
		// in onAttach.
		qtyService
				.setOnSelfLiveQtyChangedListener(new IQtyService.OnQtyChangedListener() {

					@Override
					public void onChanged() {
						if (qtyService.getMyLiveQty() > 0) {
							rlNewProductsNum.setVisibility(View.VISIBLE);
							String message = TextHolder.get(
									R.string.home_favorate_mylive_new_product_message)
									.getText();
							tvNewProductsNum.setText(message);
						} else {
							rlNewProductsNum.setVisibility(View.GONE);
						}
					}
				});

		// The two arrays pair by position: the n-th view id gets the n-th ProductItem key, so they
		// must keep the same length and order. ActivityId is only a placeholder key for the three
		// buttons, whose setters ignore val.
		productBinder = new ItemBinder(
				R.layout.item_product_preview,
				new int[] { R.id.rlSellerInfoContainer, R.id.ivSellerIcon,
						R.id.ivSellerCountryFlag, R.id.tvSellerName,
						R.id.tvPublishTime, R.id.tvSellerAddress,
						R.id.gvProudctPics, R.id.tvProudctDesc,
						R.id.plvProductSpecifs, R.id.tvProductStockNum,
						R.id.tvProductPrice, R.id.llCommentButton,
						R.id.llShareButton, R.id.llBuyButton,
						R.id.lvProductComments, R.id.tvMoreComments,
						R.id.llFavorateButton }, new String[] { "SellerId",
						"Logo", "Flag", "Seller", "ValidTime", "ShopAddress",
						"ProductPics", "ProductDesc", "Catalogs", "StockNum",
						"Price", "ActivityId", "ActivityId", "ActivityId",
						"Comments", "CommentCount", "IsFav" });

		// Returns true for the view ids it sets itself; any other id, such as ivSellerIcon or
		// tvProductPrice, gets false and is left to the binder.
		productBinder.addSetter(new ViewBinder.Setter() {
			@Override
			public boolean onSet(View view, String viewProp, Object obj,
					String key, Object val, View parent,
					IContainerBinder container) {
				// 商家信息布局块
				if (view.getId() == R.id.rlSellerInfoContainer) {
					final String sellerId = Convert.toString(val);
					// 跳转到商家主页
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(),
									"collect_mylive_seller_detail_click");
							App.get()
									.getDataSet()
									.setData("data://curr_seller_id",
											sellerId);
							Intent intent = new Intent(MyLiveActivity.this,
									SellerHomeActivity.class);

							startActivity(intent);
						}
					});
				}

				// 商品发布时间
				else if (view.getId() == R.id.tvPublishTime) {
					TextView tvPublishTime = (TextView) view;
					// The label is the difference between the item's valid time and the moment of
					// binding, so it only changes when the row is rebound.
					tvPublishTime.setText(GlobalUtil.getFriendlyTimeDiff(
							((ProductItem) obj).getValidTime(),
							new Date().getTime()));
				}

				// 商品图片信息
				else if (view.getId() == R.id.gvProudctPics) {
					PlainGridView gvProductPics = (PlainGridView) view;
					List<String> picUrls = ((ProductItem) obj)
							.getProductPics();
					PlainGridViewBinder gvBinder;
					// A binder kept in the grid's tag is reused for recycled rows; otherwise
					// BinderHelper builds one from the picture urls.
					if (gvProductPics.getTag() != null)
						gvBinder = (PlainGridViewBinder) gvProductPics.getTag();
					else
						gvBinder = BinderHelper.createProductPicsBinder(
								MyLiveActivity.this, picUrls);
					gvBinder.bind(gvProductPics, new DataList<String>(picUrls));

					// 按图片数量决定显示列数
					if (picUrls.size()==3 || picUrls.size()>4) {
						//显示3列(数量3或大于4)
						gvProductPics.setNumColumns(3);
					}
					else {
						gvProductPics.setNumColumns(2);//显示2列(数量1,2或4)
					}
				}

				// 商品描述
				else if (view.getId() == R.id.tvProudctDesc) {
					TextView tvProudctDesc = (TextView) view;
					tvProudctDesc
							.setText(((ProductItem) obj)
									.getDescriptionWithTariffAndShipping());
				}

				// 商品剩余库存
				else if (view.getId() == R.id.tvProductStockNum) {
					TextView tvProductStockNum = (TextView) view;
					// Stock above 3 shows an empty label in black, 1 to 3 shows a warning in the
					// theme colour (2 gives "仅剩2件"), and 0 or less shows sold out. The colour is
					// set in each branch because rows are recycled.
					int stockNum = Convert.toInteger(val);
					if (stockNum > 0) {
						if (stockNum > 3) {
							tvProductStockNum.setText("");
							tvProductStockNum.setTextColor(Color.BLACK);
						} else if (stockNum < 4) {
							tvProductStockNum.setText("仅剩" + stockNum + "件");
							tvProductStockNum.setTextColor(resource
									.getColor(R.color.theme_main_color));
						}

					} else {
						tvProductStockNum.setText("火爆售完");
						tvProductStockNum.setTextColor(resource
								.getColor(R.color.theme_main_color));
					}
				}

				// 评论
				else if (view.getId() == R.id.llCommentButton) {
					// The product is captured as final so the click opens comments for this row's
					// item even after binding moves on.
					final ProductItem product = (ProductItem) obj;
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(),
									"collect_mylive_comment_click");
							jumpToComment(product);
						}
					});
				}

				// 分享
				else if (view.getId() == R.id.llShareButton) {
					final ProductItem product = (ProductItem) obj;
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(),
									"collect_mylive_share_click");
							shareService.sharProduct(MyLiveActivity.this,
									product);
						}
					});
				}

				// 购买按钮
				else if (view.getId() == R.id.llBuyButton) {
					final ProductItem product = (ProductItem) obj;
					// In-stock items get the highlighted background and a buy click. Sold-out
					// items get a grey background and a null listener, so a recycled row cannot
					// keep an earlier item's buy action.
					if (product.getStockNum() > 0) {
						view.setBackgroundResource(R.drawable.buy_button_with_shadow_bg_hilite);
						TextView tvBuyButton = ViewHolder.get(view,
								R.id.llBuyButton).getView();
						tvBuyButton.setText("立即购买");
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(v.getContext(),
										"collect_mylive_buy_click");
								jumpToBuy(product);
							}
						});
					} else {
						view.setBackgroundColor(Color.parseColor("#888888"));
						TextView tvBuyButton = ViewHolder.get(view,
								R.id.llBuyButton).getView();
						tvBuyButton.setText(R.string.all_selled_tip);
						view.setOnClickListener(null);
					}

				}

				// 商品已收藏与否
				else if (view.getId() == R.id.llFavorateButton) {
					final ProductItem product = (ProductItem) obj;
					TextView tvFavorateStateTip = ViewHolder.get(view,
							R.id.llFavorateButton).getView();
					// The label and click follow isFav: a favourited item's click sends a remove
					// request, any other item's click sends an add. Nothing happens when the user
					// is not logged in, and the result arrives through the favourite message
					// handlers.
					if (product.isFav()) {
						tvFavorateStateTip.setText("已收藏");
						tvFavorateStateTip.setTextColor(resource
								.getColor(R.color.theme_main_color));
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (accountService.isLogined()) {
									MobclickAgent.onEvent(v.getContext(),
											"collect_mylive_collect_click");
									pdhOperating.show(MyLiveActivity.this);
									dataService
											.removeMyFollowersProductFavorates(product);
								}
							}
						});
					} else {
						tvFavorateStateTip.setText("收藏");
						tvFavorateStateTip
								.setTextColor(resource
										.getColor(R.color.text_color_dark_gary));
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (accountService.isLogined()) {
									MobclickAgent.onEvent(v.getContext(),
											"collect_mylive_collect_click");
									pdhOperating.show(MyLiveActivity.this);
									dataService
											.addMyFollowersProductFavorates(product);
								}
							}
						});
					}
				}

				// 商品评论
				else if (view.getId() == R.id.lvProductComments) {
					ProductItem product = (ProductItem) obj;
					PlainListView lvComments = (PlainListView) view;
					PlainListViewBinder lvCommentsBinder;
					// The comments binder is reused from the list's tag when present. An empty
					// comment list hides the view instead of binding it.
					if (lvComments.getTag() != null)
						lvCommentsBinder = (PlainListViewBinder) lvComments
								.getTag();
					else
						lvCommentsBinder = BinderHelper
								.createProductCommentsBinder(MyLiveActivity.this);
					if (product.getComments().isEmpty())
						lvComments.setVisibility(View.GONE);
					else {
						lvComments.setVisibility(View.VISIBLE);
						lvCommentsBinder.bind(lvComments, new DataList<CommentItem>(
								product.getComments()), true);
					}
				}

				// 商品更多评论
				else if (view.getId() == R.id.tvMoreComments) {
					TextView tvMoreComments = (TextView) view;
					int commentCount = Convert.toInteger(val);
					// The "more comments" link appears only above 3 comments (5 gives
					// "查看更多评论(5)"). INVISIBLE, unlike GONE, keeps its space in the layout.
					if (commentCount > 3) {
						tvMoreComments.setVisibility(View.VISIBLE);
						tvMoreComments.setText("查看更多评论(" + commentCount + ")");
					} else
						tvMoreComments.setVisibility(View.INVISIBLE);
				}

				// 商品规格
				else if (view.getId() == R.id.plvProductSpecifs) {
					ProductItem product = (ProductItem) obj;
					List<ISpecifService.SpecificItemOfProduct> catalogs = product.getCatalogs();
					PlainListView lvCatalogs = (PlainListView) view;
					// A null or empty catalog list hides the spec list; otherwise BinderHelper
					// fills it.
					if (catalogs == null || catalogs.isEmpty())
						view.setVisibility(View.GONE);
					else {
						view.setVisibility(View.VISIBLE);
						BinderHelper.bindCatalogs(MyLiveActivity.this,
								lvCatalogs, catalogs);
					}
				} else
					return false;
				return true;
			}
		});

		// Same positional pairing as productBinder, for news rows; IsSellerNews is bound to the
		// comment button only so its setter runs, and val is unused there.
		newsBinder = new ItemBinder(R.layout.item_news_preview, new int[] {
				R.id.rlSellerInfoContainer, R.id.ivSellerIcon,
				R.id.ivSellerCountryFlag, R.id.tvSellerName,
				R.id.tvProudctDesc, R.id.ivNewsPic, R.id.ivCommentButton,
				R.id.lvProductComments, R.id.tvMoreComments,
				R.id.tvSellerCountryFlag }, new String[] { "SellerId", "Logo",
				"Flag", "Seller", "SellerNews", "SellerNewsPic", "IsSellerNews",
				"Comments", "CommentCount", "Country" });

		newsBinder.addSetter(new ViewBinder.Setter() {
			@Override
			public boolean onSet(View view, String viewProp, Object obj,
					String key, Object val, View parent,
					IContainerBinder container) {
				// 商家信息布局块
				if (view.getId() == R.id.rlSellerInfoContainer) {
					final String sellerId = Convert.toString(val);
					// 跳转到商家主页
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(),
									"livestudio_title_click");
							App.get()
									.getDataSet()
									.setData("data://curr_seller_id",
											sellerId);
							Intent intent = new Intent(MyLiveActivity.this,
									SellerHomeActivity.class);
							startActivity(intent);
						}
					});
				}

				// 商品图片信息
				else if (view.getId() == R.id.ivNewsPic) {
					ImageView ivNewsPic = (ImageView) view;
					ViewGroup.LayoutParams params = ivNewsPic.getLayoutParams();
					// The picture is a square a quarter of the screen wide; on a 1080 px wide
					// screen that gives 270 by 270 px.
					params.height = params.width = DeviceUtil
							.getScreenWidth(MyLiveActivity.this) >> 2;
					final String imageUrl = (String) val;
					String smallUrl = PicUrlHelper.getSmallPicUrl(imageUrl);
					// The default image is set before the small-url image is bound, so a recycled
					// view does not show the previous row's picture while loading.
					ivNewsPic.setImageResource(R.drawable.image_default);
					imageService.bind(smallUrl, ivNewsPic);
					ivNewsPic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(),
									"livestudio_product_pic_click");
							// The preview opens with a one-entry url list and current index 0,
							// since a news item has a single picture.
							Bundle extras = new Bundle();
							List<String> picUrls = new ArrayList<String>();
							picUrls.add(imageUrl);
							extras.putStringArrayList("extra_url_array",
									(ArrayList<String>) picUrls);
							extras.putInt("extra_url_current", 0);
							ActivityHelper.startActivity(MyLiveActivity.this,
									PreviewActivity.class, extras);
						}
					});
				}

				// 评论
				else if (view.getId() == R.id.ivCommentButton) {
					ImageView ivCommentButton = (ImageView) view;
					final ProductItem product = (ProductItem) obj;
					ivCommentButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(v.getContext(), "livestudio_comment_click");
							jumpToComment(product);
						}
					});
				}

				// 商品评论
				else if (view.getId() == R.id.lvProductComments) {
					ProductItem product = (ProductItem) obj;
					PlainListView lvComments = (PlainListView) view;
					PlainListViewBinder lvCommentsBinder;
					if (lvComments.getTag() != null)
						lvCommentsBinder = (PlainListViewBinder) lvComments
								.getTag();
					else
						lvCommentsBinder = BinderHelper
								.createProductCommentsBinder(MyLiveActivity.this);
					if (product.getComments().isEmpty())
						lvComments.setVisibility(View.GONE);
					else {
						lvComments.setVisibility(View.VISIBLE);
						lvCommentsBinder.bind(lvComments, new DataList<CommentItem>(
								product.getComments()), true);
					}
				}

				// 商品更多评论
				else if (view.getId() == R.id.tvMoreComments) {
					TextView tvMoreComments = (TextView) view;
					int commentCount = Convert.toInteger(val);
					if (commentCount > 3) {
						tvMoreComments.setVisibility(View.VISIBLE);
						tvMoreComments.setText("查看更多评论(" + commentCount + ")");
					} else
						tvMoreComments.setVisibility(View.INVISIBLE);
				}

				else
					return false;
				return true;
			}
		});

		// 没有直播商品时的提示内容
		emptyBinder = new ListViewBinder(new IItemBinder() {

			@Override
			public View onCreateItemView(View convertView, Object data,
					IContainerBinder container) {
				if (convertView == null)
					convertView = ViewHolder.create(MyLiveActivity.this,
							R.layout.item_my_live_empty_tip).getView();
				convertView
						.setLayoutParams(new ListView.LayoutParams(
								ListView.LayoutParams.MATCH_PARENT,
								DeviceUtil
										.getScreenHeight(MyLiveActivity.this)
										- DensityHelper
												.dip2px(MyLiveActivity.this,
														110)));

				return convertView;
			}
		});

		// 商家直播的正常商品和新闻共用此items列表
		allProductBinder = new ListViewBinder(new IItemBinder() {

			@Override
			public View onCreateItemView(View convertView, Object data,
					IContainerBinder container) {
				ProductItem product = (ProductItem) data;
				if (convertView == null)
					convertView = ViewHolder
							.create(MyLiveActivity.this,
									R.layout.item_product_generic).getView();
				if (convertView != null) {
					if (!product.isSellerNews()) {
						View vProductPreview = ViewHolder.get(convertView,
								R.id.incProductPreview).getView();
						vProductPreview.setVisibility(View.VISIBLE);
						View vNewsPreview = ViewHolder.get(convertView,
								R.id.incNewsPreview).getView();
						vNewsPreview.setVisibility(View.GONE);

						productBinder.bind(vProductPreview, product);
					}

					else {
						View vProductPreview = ViewHolder.get(convertView,
								R.id.incProductPreview).getView();
						vProductPreview.setVisibility(View.GONE);

						View vNewsPreview = ViewHolder.get(convertView,
								R.id.incNewsPreview).getView();
						vNewsPreview.setVisibility(View.VISIBLE);

						newsBinder.bind(vNewsPreview, product);
					}
				}

				return convertView;
			}
		});

		// Product rows open ProductDetailActivity with the seller id as a string and the product
		// id. News rows open NewsDetailActivity with the news id, stored under the same product-id
		// key.
		allProductBinder.getItemClickedEvent().addEventHandler(
				new IEventHandler<ItemEventArgs>() {

					@Override
					public void process(Object sender, ItemEventArgs args) {
						ProductItem product = (ProductItem) args.getItem();
						if (!product.isSellerNews()) {
							MobclickAgent.onEvent(MyLiveActivity.this,
									"collect_mylive_product_detail_click");
							Bundle extras = new Bundle();
							extras.putString(
									"data://curr_seller_id", ""
											+ product.getSellerId());
							extras.putString(
									"data://curr_product_id",
									product.getProductId());
							ActivityHelper.startActivity(MyLiveActivity.this,
									ProductDetailActivity.class, extras);
						} else {
							Intent intent = new Intent(MyLiveActivity.this,
									NewsDetailActivity.class);
							intent.putExtra(
									"data://curr_product_id",
									product.getSellerNewsId());
							startActivity(intent);
						}
					}
				});

		// Reply to an add-favourite request: null data means success, and the sender is the
		// ProductItem itself, which is flagged and redrawn via notifyDataSetChanged. Non-null data
		// is an error text, with an empty one replaced by the general error tip.
		messageService.addOnlyOneHandler(
				"msg://add_my_followers_product_favorates_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						pdhOperating.cancel();
						if (msg.getData() == null) {
							((ProductItem) sender).setFav(true);
							allProductBinder.getAdapter()
									.notifyDataSetChanged();

							TextView tvFavorateStateTip = ViewHolder.get(
									MyLiveActivity.this,
									R.id.llFavorateButton).getView();
							tvFavorateStateTip.setText("已收藏");
							tvFavorateStateTip.setTextColor(resource
									.getColor(R.color.theme_main_color));
						} else {
							String message = (String) msg.getData();
							if (TextUtils.isEmpty(message))
								message = TextHolder.get(
										R.string.general_error_tip).getText();
							GlobalUtil.shortToast(MyLiveActivity.this, message);
						}
					}
				});

		// Mirror of the add handler: on success the sender item is unflagged and the list redrawn;
		// on failure the error text or general tip is shown.
		messageService.addOnlyOneHandler(
				"msg://remove_my_followers_product_favorates_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						pdhOperating.cancel();
						if (msg.getData() == null) {
							((ProductItem) sender).setFav(false);
							allProductBinder.getAdapter()
									.notifyDataSetChanged();

							TextView tvFavorateStateTip = ViewHolder.get(
									MyLiveActivity.this,
									R.id.llFavorateButton).getView();
							tvFavorateStateTip.setText("收藏");
							tvFavorateStateTip
									.setTextColor(resource
											.getColor(R.color.text_color_dark_gary));
						} else {
							String message = (String) msg.getData();
							if (TextUtils.isEmpty(message))
								message = TextHolder.get(
										R.string.general_error_tip).getText();
							GlobalUtil.shortToast(MyLiveActivity.this, message);
						}
					}
				});

		// Ids loaded: on success the banner is hidden and the first product page is requested,
		// with isRefreshing set so paging waits. On failure a dialog offers retry, which asks for
		// the ids again.
		messageService.addOnlyOneHandler(
				"msg://my_follower_products_ids_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (msg.getData() == null) { // 成功
							isRefreshing = true;
							serverTime = (String) sender;
							rlNewProductsNum.setVisibility(View.GONE);
							dataService.refreshMyFollowersProducts();
						} else {
							String message = (String) msg.getData();
							if (message.length() <= 0)
								message = TextHolder
										.get(R.string.general_error_tip)
										.getText();
							DialogHolder
									.create(null,
											TextHolder.get(message),
											TextHolder
													.get(R.string.alert_dialog_cancel),
											null,
											TextHolder
													.get(R.string.alert_dialog_retry),
											new IEventHandler<EventArgs>() {

												@Override
												public void process(
														Object sender,
														EventArgs args) {
													dataService
															.getMyFollowersProductsIds();
												}
											}).show(MyLiveActivity.this);
						}
					}
				});

		// Products loaded: reveals the list and hides the full-screen loader whatever the outcome,
		// ends the pull refresh and clears isRefreshing. Only on success is the shared DataList
		// rebound and the update label stamped.
		messageService.addOnlyOneHandler(
				"msg://my_follower_products_loaded",
				new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						ViewHolder.get(MyLiveActivity.this,
								R.id.llHomeLiveContainer).getView()
								.setVisibility(View.VISIBLE);
						ViewHolder.get(MyLiveActivity.this,
								R.id.fullscreen_loading_root).getView()
								.setVisibility(View.GONE);
						PullToRefreshListView pullToRefreshView = (PullToRefreshListView) ViewHolder
								.get(MyLiveActivity.this, R.id.lvALlLivingProducts).getView();
						pullToRefreshView.setVisibility(View.VISIBLE);
						pullToRefreshView.onRefreshComplete();
						isRefreshing = false;

						if (msg.getData() == null) { // 成功
							pullToRefreshView
									.setLastUpdatedLabel(PullToRefreshHelper
											.getLastUpdateLabel(new Date()));

							final ListView listView = pullToRefreshView
									.getRefreshableView();
							allProductBinder.bind(listView,
									dataService.getMyFollowersProducts());
						}
					}
				});

		// Load failure: ends the pull refresh and shows the given error or the general tip. Retry
		// sets isRefreshing and asks for products again without refetching ids.
		messageService.addOnlyOneHandler(
				"msg://my_follower_products_loaded_fail",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						PullToRefreshListView pullToRefreshView = (PullToRefreshListView) ViewHolder
								.get(MyLiveActivity.this, R.id.lvALlLivingProducts).getView();
						pullToRefreshView.onRefreshComplete();
						isRefreshing = false;
						footerView.performLoadError();

						String message = TextHolder
								.get(R.string.general_error_tip).getText();
						if (msg.getData() != null)
							message = (String) msg.getData();
						DialogHolder
								.create(null,
										TextHolder.get(message),
										TextHolder
												.get(R.string.alert_dialog_cancel),
										null,
										TextHolder
												.get(R.string.alert_dialog_retry),
										new IEventHandler<EventArgs>() {

											@Override
											public void process(Object sender,
													EventArgs args) {
												isRefreshing = true;
												dataService
														.refreshMyFollowersProducts();
											}
										}).show(MyLiveActivity.this);
					}
				});

		// All loaded: with no items at all, the list shows the empty tip instead of products.
		// Otherwise the footer shows finished or error depending on whether the message carries
		// data.
		messageService.addOnlyOneHandler(
				"msg://my_follower_products_all_loaeded", new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						isRefreshing = false;
						if (dataService.getMyFollowersProducts()
								.getItemCount() == 0) {
							ViewHolder.get(MyLiveActivity.this,
									R.id.llHomeLiveContainer).getView()
									.setVisibility(View.VISIBLE);
							final PullToRefreshListView pullToRefreshView = (PullToRefreshListView) ViewHolder
									.get(MyLiveActivity.this, R.id.lvALlLivingProducts).getView();
							pullToRefreshView.onRefreshComplete();
							pullToRefreshView
									.setLastUpdatedLabel(PullToRefreshHelper
											.getLastUpdateLabel(new Date()));
							pullToRefreshView.setVisibility(View.VISIBLE);
							ViewHolder.get(MyLiveActivity.this,
									R.id.fullscreen_loading_root).getView()
									.setVisibility(View.GONE); // 隐藏进度条
							// One null item makes emptyBinder produce exactly one row; its item
							// view ignores the data.
							DataList<String> dataSource = new DataList<String>();
							dataSource.addItem(null);
							emptyBinder.bind(
									pullToRefreshView.getRefreshableView(),
									dataSource);
							footerView.performLoadFinish();
						}

						else {
							if (msg.getData() == null) { // 成功
								footerView.performLoadFinish();
							} else {
								footerView.performLoadError();
							}
						}
					}
				});
	}

	/**
	 * News items send the news id with comment type 3, products send the product id with type 2.
	 * Request code 249 is the one onActivityResult checks.
	 */
	private void jumpToComment(ProductItem product) {
		Intent intent = new Intent(this, SendCommentActivity.class);
		if (product.isSellerNews()) {
			intent.putExtra("productid", product.getSellerNewsId());
			intent.putExtra("COMMENT_TYPE_KEY", 3);
		} else {
			intent.putExtra("productid", product.getProductId());
			intent.putExtra("COMMENT_TYPE_KEY", 2);
		}

		intent.putExtra("product", product);
		startActivityForResult(intent, 249);
	}

	/**
	 * Wires the title bar, list footer, pull and paging listeners and the new-items banner, then
	 * starts the first load.
	 */
	private void onAttach() {
		TextView tvTitle = (TextView) ViewHolder.get(this,
				R.id.titlebar_title_text).getView();
		tvTitle.setText(TextHolder.get(R.string.home_favorate_mylive).getText());

		ImageButton backButton = (ImageButton) ViewHolder.get(this,
				R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final PullToRefreshListView pullToRefreshView = (PullToRefreshListView) ViewHolder
				.get(this, R.id.lvALlLivingProducts).getView();
		ListView listView = pullToRefreshView.getRefreshableView();
		listView.setSelector(android.R.color.transparent);
		footerView = new LoadingMoreView(MyLiveActivity.this);
		// The footer is added here, before any binder sets the list's adapter, which older Android
		// list views require for footers.
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isRefreshing)
					return;
				footerView.performLoading();
				isRefreshing = true;
				dataService.refreshMyFollowersProducts();
			}
		});
		// A pull-down starts over from the id fetch; the ids-loaded handler then requests
		// products.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						dataService.getMyFollowersProductsIds();
					}
				});

		pullToRefreshView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Skips the request while a page or refresh is already pending, because
						// this callback can fire repeatedly as the last row stays visible.
						if (!isRefreshing) {
							MobclickAgent.onEvent(MyLiveActivity.this,
									"collect_mylive_page_turning");
							isRefreshing = true;
							footerView.performLoading();
							dataService.refreshMyFollowersProducts();
						}
					}
				});

		rlNewProductsNum = ViewHolder.get(this, R.id.rlNewProductsNum)
				.getView();
		tvNewProductsNum = (TextView) ViewHolder.get(rlNewProductsNum,
				R.id.tvNewProductsNum).getView();
		rlNewProductsNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(v.getContext(),
						"collect_mylive_new_click");
				rlNewProductsNum.setVisibility(View.GONE);
				// Starts the pull-to-refresh state on the list, which reloads the feed as a
				// pull-down would.
				pullToRefreshView.setRefreshing();
			}
		});

		onRefresh();
	}

	private void jumpToBuy(ProductItem product) {
		Intent intent = new Intent(this, SaveOrderActivity.class);
		intent.putExtra("extras://product", product);
		startActivity(intent);
	}

	/**
	 * The list stays hidden behind the full-screen loader until the products-loaded or all-loaded
	 * handler reveals it.
	 */
	private void onRefresh() {
		ViewHolder.get(this, R.id.llHomeLiveContainer).getView()
				.setVisibility(View.VISIBLE);
		ViewHolder.get(this, R.id.lvALlLivingProducts).getView()
				.setVisibility(View.GONE);
		ViewHolder.get(this, R.id.fullscreen_loading_root).getView()
				.setVisibility(View.VISIBLE);
		dataService.getMyFollowersProductsIds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The product list belongs to dataService and outlives this activity, so it is emptied
		// here inside one batch change to group the change notifications.
		DataList<ProductItem> allMyFollowersProducts = dataService
				.getMyFollowersProducts();
		if (allMyFollowersProducts != null) {
			allMyFollowersProducts.beginBatchChange();
			allMyFollowersProducts.removeAllItems();
			allMyFollowersProducts.endBatchChange();
		}
		// Stored ids are cleared only when a last feed id is set.
		if (StringUtils.isNotEmpty(dataService.getMyFollowerProductLastFeedId())) {
			dataService.removeAllMyFollowerProductIds();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer is cancelled and dropped so it does not run while the activity is paused.
		if (newProductsNumTimer != null) {
			newProductsNumTimer.cancel();
			newProductsNumTimer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles a comment posted from jumpToComment: the returned item is matched to the shared
		// list by news id for news items or by product id for products.
		if (requestCode == 249
				&& resultCode == RESULT_OK) { // 处理发表评论
			ProductItem product = (ProductItem) data
					.getSerializableExtra("result://product");
			CommentItem comment = (CommentItem) data
					.getSerializableExtra("result://comment");
			for (int i = 0; i < dataService.getMyFollowersProducts()
					.getItemCount(); i++) {
				ProductItem gProduct = (ProductItem) dataService
						.getMyFollowersProducts().getItem(i);
				if ((product.isSellerNews() && product.getSellerNewsId()
						.equals(gProduct.getSellerNewsId()))
						|| (!product.isSellerNews() && product.getProductId()
								.equals(gProduct.getProductId()))) {
					// The new comment goes first, the count grows by one, and the preview is
					// trimmed to 3. Three comments plus one gives four, and removing index 3 keeps
					// the three newest.
					gProduct.getComments().add(0, comment);
					gProduct.setCommentCount(gProduct.getCommentCount() + 1);
					if (gProduct.getComments().size() > 3) {
						gProduct.getComments().remove(3);
					}

					// Firing the change event makes the list rebind so the row shows the new
					// comment; only the first match is updated.
					dataService.getMyFollowersProducts().fireDataChangedEvent();
					break;
				}
			}
		}
		// super is called for every result, including ones not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created in the private onCreate and used by the handlers and binders registered there.
	 */
	ListViewBinder emptyBinder, allProductBinder;
	ItemBinder productBinder, newsBinder;
}
