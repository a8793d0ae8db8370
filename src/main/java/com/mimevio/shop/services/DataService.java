package com.mimevio.shop.services;

import android.util.Log;

import com.google.gson.JsonObject;
import com.momock.data.DataList;
import com.momock.data.DataListView;
import com.momock.data.IDataList;
import com.momock.event.IEventHandler;
import com.momock.service.IJsonService;
import com.momock.service.IJsonService.JsonEventArgs;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.momock.util.HttpHelper;
import com.momock.util.JsonHelper;
import com.momock.util.Logger;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.models.Address;
import com.mimevio.shop.models.Banner;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.Conclusion;
import com.mimevio.shop.models.Follower;
import com.mimevio.shop.models.LiveFilter;
import com.mimevio.shop.models.LiveFilter.CountryFilter;
import com.mimevio.shop.models.LiveFilter.KindFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.MyCoupon;
import com.mimevio.shop.models.MyShareOrderDynamic;
import com.mimevio.shop.models.OrderDetailInfo;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.models.SellerInfo;
import com.mimevio.shop.models.ShareOrder;
import com.mimevio.shop.models.ToLikeResult;
import com.mimevio.shop.models.ValidationCodeMode;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.ui.activity.buyer.PayDepositActivity;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.util.TipHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps paging state (offsets and id lists) next to the cached result lists; all of it is written
 * from request callbacks, so when the same loader is called twice the response that arrives last
 * decides what the getters return.
 */
public class DataService implements IDataService {

    /**
     * The four services are assigned by the injector rather than by this class, and every request
     * method dereferences them, so no method here may run before injection has filled these
     * fields.
     */
    @Inject
    IJsonService jsonService;

    /**
     * Supplies every endpoint address; no URL is written in this class, so the target of each
     * request is whatever the matching config getter returns.
     */
    @Inject
    IConfigService configService;

    /**
     * The only channel for results: callbacks publish a topic string with a sender object and, for
     * failures or appended pages, a third argument.
     */
    @Inject
    IMessageService messageService;

    /**
     * Read for the user id, access token and login state placed in request bodies, and written by
     * the registration and account-info callbacks through login and saveAccountInfo.
     */
    @Inject
    IAccountService accountService;

    // Banners
    DataList<Banner> banners;
    /**
     * Set to true only when a loaded banner list has at least one entry; nothing here sets it back
     * to false, so after one non-empty load it stays true even if a later load returns no banners.
     */
    boolean bannersReady;

    // Countries & Kinds Filters
    DataList<LiveFilter.CountryFilter> countriesFilter;
    /**
     * Replaced wholesale by refreshKindsFilter on success and null until then; that method sends
     * no topic, so readers cannot be told when it changes.
     */
    DataList<LiveFilter.KindFilter> KindsFilter;

    // All livings
    int allLivingIdsOffset = 0;
    /**
     * Country id of the most recent getAllLivingIds call; the callbacks of getAllLivingIds and
     * refreshAllLivings compare their own country against it and drop responses that belong to a
     * superseded selection.
     */
    String lastCountryId;
    /**
     * Full id list for the current live filter; getMoreLivings and refreshAllLivings read windows
     * of ten ids from it starting at allLivingIdsOffset.
     */
    DataList<LiveId> allLivingIds;
    /**
     * Live items built page by page; replaced when a page arrives at offset zero, appended to for
     * later offsets, and emptied in place by getAllLivingIds before new ids are requested.
     */
    DataList<LiveItem> allLivings;

    // All comming live
    int allComingLiveIdsOffset = 0;
    /**
     * Every coming-live id, replaced on each successful getAllComingLiveIds; refreshAllComingLives
     * takes its ten-id window from here at allComingLiveIdsOffset.
     */
    DataList<LiveId> allComingLiveIds;
    /**
     * Coming-live items built by refreshAllComingLives, replaced at offset zero and appended to
     * otherwise.
     */
    DataList<LiveItem> allComingLives;

    // ValidateCode
    String validateCodes = "";

    // AutoComplete
    String[] autoCompleteUser = new String[0];
    /**
     * Result of the last non-empty seller search; a search that finds nothing, or fails, leaves
     * the previous list in place.
     */
    DataList<Follower> searchSellers;

    // My followers
    DataList<Follower> myFollowers;
    /**
     * Start of the next ten-id window in myFollowersProductsIds; reset to zero by
     * getMyFollowersProductsIds and advanced by ten after each successful product page.
     */
    int myFollowersProIdsOffset = 0;
    /**
     * Feed ids for followed sellers' products; created once and refilled in place, so every window
     * view reads from the same list object.
     */
    DataList<ProductId> myFollowersProductsIds;
    /**
     * Created here and never reassigned in this class, so getMyFollowersProducts always hands out
     * the same instance and later loads reach any holder through batch changes.
     */
    DataList<ProductItem> myFollowerProducts = new DataList<ProductItem>();

    // Comments
    DataList<CommentItem> productComments = new DataList<CommentItem>();
    /**
     * Like the product comment list above, created eagerly and only cleared or appended to, so a
     * reference taken from the getter keeps seeing new loads.
     */
    DataList<CommentItem> newsProductComments = new DataList<CommentItem>();

    // Buyer orders
    DataList<OrderItem> buyerPendingPayOrders;
    /**
     * Together with the pending-pay list above and the two below, one list per order-state code
     * (1, 2, 4 and 3) queried on the same URL; each is replaced by its get method and extended by
     * its refresh method.
     */
    DataList<OrderItem> buyerPendingRecvOrders;
    DataList<OrderItem> buyerShareOrders;
    DataList<OrderItem> buyerAllOrders;

    // Favorites
    int myFavoriteLiveIdsOffset = 0;
    /**
     * Ids of favorite lives, wrapped in ProductId holding the string form of each id;
     * refreshFavoriteLiveList turns them back into integers before posting.
     */
    DataList<ProductId> myFavoriteLiveIds;
    /**
     * Favorite live items; replaced when a page arrives at offset zero and appended to for later
     * offsets.
     */
    DataList<LiveItem> favoriteLives;
    /**
     * Start of the next ten-id window in the favorite followed-seller ids; reset by
     * getFavoriteMyFollowerSellersListIds and advanced by ten after each non-empty page.
     */
    int myFavoriteMyFollowerIdsOffset = 0;
    /**
     * Favorite followed-seller ids kept as strings, read in ten-id windows by
     * refreshFavoriteLiveMyFollowerSellersList.
     */
    DataList<MyFollowerId> myFavoriteMyFollowerSerllersIds;
    /**
     * Favorite followed sellers; replaced at offset zero and appended to for later offsets.
     */
    DataList<Follower> favoriteMyFollowerSerllers;
    /**
     * Start of the next ten-id window in myFavoriteProductIds; reset by getFavoriteProductListIds
     * and advanced after each non-empty page.
     */
    int myFavoriteProductIdsOffset = 0;
    /**
     * Favorite product ids kept as strings and converted to integers only when a window is posted.
     */
    DataList<ProductId> myFavoriteProductIds;
    /**
     * Favorite product items; replaced at offset zero and appended to for later offsets.
     */
    DataList<ProductItem> favoriteProducts;

    // Coupons
    DataList<MyCoupon> myCoupons;

    // Comment messages
    DataList<Message> replyComments;
    /**
     * Both comment-message lists page by the nested reply info's comment id of their last item,
     * taken by the matching refresh method.
     */
    DataList<Message> publishComments;

    @Override
    public Class<?>[] getDependencyServices() {
        // Declares the same four service types injected above as the services this one depends on.
        return new Class<?>[] { IJsonService.class, IConfigService.class,
                IMessageService.class, IAccountService.class };
    }

    /**
     * Nothing is prepared at start; every list is created by its loader's callback the first time
     * it succeeds.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    @Override
    public boolean canStop() {
        // Always reports that it can stop, since no request is tracked here that would need to
        // finish or be cancelled.
        return true;
    }

    /**
     * Fetches the banners with a GET and no parameters. A successful response replaces the banner
     * list and sends the loaded topic; a failed or unparsable response sends nothing, so listeners
     * only ever hear of success.
     */
    @Override
    public void loadBanners() {
        jsonService.get(configService.getBannersUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        // The topic is sent even when the list is empty; only bannersReady, set
                        // just below, tells an empty result apart from a filled one.
                        if (conclusion != null && conclusion.isStatusOK()) {
                            List<Banner> lst = JsonUtil.fromJsonToList(
                                    conclusion.getContent().getAsJsonArray(),
                                    Banner.class);
                            banners = new DataList<Banner>(lst);
                            if (!lst.isEmpty())
                                bannersReady = true;
                            // Inside the anonymous handler this refers to the handler object, not
                            // to the DataService, so that is the sender listeners receive.
                            messageService.send(this,
                                    "msg://banners_loaded");

                        }
                    }
                });
    }

    @Override
    public DataList<Banner> getBanners() {
        return banners;
    }

    @Override
    public boolean isBannerReady() {
        return bannersReady;
    }

    /**
     * Loads the country filter list; success replaces countriesFilter and is announced by a topic,
     * while a failure sends nothing and keeps the previous list.
     */
    @Override
    public void refreshCountriesFilter() {
        jsonService.get(configService.getCountriesFilterUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            Logger.error(args.getResponse());
                            List<CountryFilter> lst = JsonUtil
                                    .fromJsonToList(conclusion.getContent()
                                            .getAsJsonArray(),
                                            LiveFilter.CountryFilter.class);
                            countriesFilter = new DataList<LiveFilter.CountryFilter>(
                                    lst);
                            messageService.send(this,
                                    "msg://countryarea_loaed");
                        }

                    }
                });
    }

    /**
     * Loads kind filters, optionally narrowed to one country. Unlike the country filter, success
     * only swaps the stored list and no topic is sent, so readers of getFilterKinds see null or
     * the previous list until the response lands.
     */
    @Override
    public void refreshKindsFilter(String countryId) {
        Map<String, String> maps = new HashMap<String, String>();
        // Only a null countryId leaves CountryId out of the query; an empty string is still sent
        // as a parameter, unlike getAllLivingIds, which drops empty ids too.
        if (countryId != null) {
            maps.put("CountryId", countryId);
        }
        String url = HttpHelper.getFullUrl(configService.getKindsFilterUrl(),
                maps);
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    List<KindFilter> lst = JsonUtil
                            .fromJsonToList(conclusion.getContent()
                                    .getAsJsonArray(), KindFilter.class);
                    KindsFilter = new DataList<KindFilter>(lst);
                }
            }
        });
    }

    @Override
    public DataList<CountryFilter> getFilterCountries() {
        return countriesFilter;
    }

    @Override
    public DataList<KindFilter> getFilterKinds() {
        return KindsFilter;
    }

    /**
     * First phase of live paging: the window offset goes back to zero, the selected country is
     * recorded and the current items are emptied in place before the id request leaves, so a view
     * bound to allLivings shows an empty list while the ids load.
     */
    @Override
    public void getAllLivingIds(final String countryId, String kindId) {
        allLivingIdsOffset = 0;
        lastCountryId = countryId;
        if (allLivings != null) {
            allLivings.removeAllItems();
        }
        Map<String, String> maps = new HashMap<String, String>();
        // When StringUtil.checkIsEmtpy reports the country id empty, CountryId is left out, while
        // kindId is dropped only when it is null.
        if (!StringUtil.checkIsEmtpy(countryId)) {
            maps.put("CountryId", countryId);
        }
        if (kindId != null) {
            maps.put("CategoryId", kindId);
        }
        String url = HttpHelper.getFullUrl(configService.getLivingIdsUrl(),
                maps);
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Log.v("Refreshing", "in the getAllLivingIds   lastCountryId="
                        + lastCountryId + "  countryId" + countryId);
                // Ignore responses for a country that is no longer selected
                if (lastCountryId != null && !lastCountryId.equals(countryId)) {
                    return;
                }
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    // The ids sit under the Activities array of the content object; each element
                    // maps onto LiveId, whose activity id the window requests later post.
                    List<LiveId> lst = JsonUtil.fromJsonToList(conclusion
                            .getContent().getAsJsonObject()
                            .getAsJsonArray("Activities"), LiveId.class);
                    // A new list replaces the old one instead of refilling it, so a window view
                    // built on the previous list keeps the stale ids.
                    allLivingIds = new DataList<LiveId>(lst);
                    Log.v("Refreshing",
                            "in the getAllLivingIds return down   lastCountryId="
                                    + lastCountryId + "  countryId"
                                    + countryId);
                    // The country id is the sender, letting a listener match the answer to its
                    // current selection; the failure branch below uses the same topic and tells
                    // itself apart only by the error text.
                    messageService.send(countryId,
                            "msg://all_livings_ids_loaded");

                } else {
                    messageService.send(countryId,
                            "msg://all_livings_ids_loaded",
                            TipHelper.getErrorMessage(conclusion));
                }

            }
        });
    }

    /**
     * True once the offset has passed the id count. Example: 23 ids load in windows at offsets 0,
     * 10 and 20; after the third success the offset is 30, and 30 >= 23 makes this true. False
     * while no ids have arrived.
     */
    @Override
    public boolean isAllLivingLoaded() {
        return allLivingIds != null
                && allLivingIdsOffset >= allLivingIds.getItemCount();
    }

    /**
     * Builds a view over allLivingIds limited to ten items from allLivingIdsOffset, so with 23 ids
     * and offset 20 it yields the last three. It reads allLivingIds directly, so getAllLivingIds
     * must have succeeded first.
     */
    private IDataList<LiveId> getRefreshingLivings() {
        DataListView<LiveId> view = new DataListView<LiveId>(allLivingIds);
        view.setLimit(10);
        view.setOffset(allLivingIdsOffset);
        return view.getData();
    }

    /**
     * Second phase: posts the next ten activity ids and appends the live items returned. An empty
     * window means every id has been paged through, so no request is made and the loaded-all topic
     * goes out instead.
     */
    @Override
    public void getMoreLivings() {
        IDataList<LiveId> currRefreshing = getRefreshingLivings();
        if (currRefreshing.getItemCount() == 0) {
            messageService
                    .send(null, "msg://all_livings_loaded_all");
        } else {
            JSONObject obj = new JSONObject();
            try {
                JSONArray ids = new JSONArray();
                for (int i = 0; i < currRefreshing.getItemCount(); i++) {
                    ids.put(currRefreshing.getItem(i).getActivityId());
                }
                obj.put("activityIds", ids);
                // Anonymous requests leave Userid out entirely; only a logged-in account adds it.
                if (accountService.isLogined()) {
                    obj.put("Userid", accountService.getUserId());
                }
            } catch (Exception e) {
                // A JSONException while building the body is only logged, so the request still
                // goes out with whatever fields were added before it.
                Logger.error(e);
            }
            Logger.debug(obj.toString());
            jsonService.post(configService.getAllLivingsUrl(), obj, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(final Object sender, JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            Conclusion conclusion = JsonUtil.fromJson(
                                    args.getResponse(), Conclusion.class);
                            if (conclusion != null && conclusion.isStatusOK()) {
                                // The response's server time is kept to become the sender of the
                                // loaded topic on both the first and later pages.
                                String time = conclusion.getServerTime();
                                List<LiveItem> lst = JsonUtil.fromJsonToList(
                                        conclusion.getContent()
                                                .getAsJsonObject()
                                                .getAsJsonArray("Activities"),
                                        LiveItem.class);
                                // The offset is read when the response arrives, not when the
                                // request left. Offset zero means the first page of a fresh id
                                // list, so the items replace allLivings; any later offset appends
                                // them inside one batch change so listeners see a single update.
                                if (allLivingIdsOffset == 0) {
                                    allLivings = new DataList<LiveItem>(lst);
                                } else {
                                    allLivings.beginBatchChange();
                                    for (LiveItem item : lst) {
                                        allLivings.addItem(item);
                                    }
                                    allLivings.endBatchChange();
                                }
                                // A first page is announced with two arguments and an appended
                                // page with an extra empty string, which is how listeners can tell
                                // a fresh list from a longer one.
                                if (allLivingIdsOffset == 0) {
                                    messageService.send(time, "msg://all_livings_loaded");
                                } else {
                                    messageService.send(time, "msg://all_livings_loaded", "");
                                }
                                // The offset advances only after success, so a failed page is
                                // asked for again at the same offset on the next call; three
                                // successes move it 0, 10, 20, 30.
                                allLivingIdsOffset += 10;
                            } else {
                                // Failure leaves the offset and the items untouched, and the
                                // sender is null.
                                messageService.send(null,
                                        "msg://all_livings_fail",
                                        TipHelper.getErrorMessage(conclusion));
                            }

                        }
                    });
        }
    }

    /**
     * Posts the same ten-id window as getMoreLivings, but replaces allLivings with the returned
     * page instead of appending, and drops the response when the country it was issued for no
     * longer matches lastCountryId.
     */
    @Override
    public void refreshAllLivings(final String currCountryId) {
        IDataList<LiveId> currRefreshing = getRefreshingLivings();
        if (currRefreshing.getItemCount() == 0) {
            messageService
                    .send(null, "msg://all_livings_loaded_all");
        } else {
            JSONObject obj = new JSONObject();
            try {
                JSONArray ids = new JSONArray();
                for (int i = 0; i < currRefreshing.getItemCount(); i++) {
                    ids.put(currRefreshing.getItem(i).getActivityId());
                }
                obj.put("activityIds", ids);
                if (accountService.isLogined()) {
                    obj.put("Userid", accountService.getUserId());
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            Logger.debug(obj.toString());
            jsonService.post(configService.getAllLivingsUrl(), obj, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(Object sender, JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            // A null currCountryId skips the country check, so the response is
                            // always applied; otherwise a mismatch with the latest getAllLivingIds
                            // selection discards it before any state changes.
                            if (currCountryId != null
                                    && !currCountryId.equals(lastCountryId))
                                return;
                            Log.v("Refreshing",
                                    "in the refreshAllLivings    lastCountryId="
                                            + lastCountryId + "  countryId"
                                            + currCountryId);
                            Conclusion conclusion = JsonUtil.fromJson(
                                    args.getResponse(), Conclusion.class);
                            if (conclusion != null && conclusion.isStatusOK()) {
                                String time = conclusion.getServerTime();
                                List<LiveItem> lst = JsonUtil.fromJsonToList(
                                        conclusion.getContent()
                                                .getAsJsonObject()
                                                .getAsJsonArray("Activities"),
                                        LiveItem.class);
                                // Replacement happens at any offset, yet the offset still grows by
                                // ten below, so a following getMoreLivings call continues from the
                                // next window rather than repeating this one.
                                allLivings = new DataList<LiveItem>(lst);
                                messageService.send(time,
                                        "msg://all_livings_loaded");
                                allLivingIdsOffset += 10;
                            } else {
                                messageService.send(null,
                                        "msg://all_livings_fail",
                                        TipHelper.getErrorMessage(conclusion));
                            }

                        }
                    });
        }
    }

    @Override
    public DataList<LiveItem> getAllLivings() {
        return allLivings;
    }

    /**
     * Resets the coming-lives window to zero and fetches every coming-live id; unlike
     * getAllLivingIds it takes no filter and does not empty the existing items first.
     */
    @Override
    public void getAllComingLiveIds() {
        allComingLiveIdsOffset = 0;
        jsonService.get(configService.getAllComingLiveIdsUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            List<LiveId> lst = JsonUtil.fromJsonToList(
                                    conclusion.getContent().getAsJsonObject()
                                            .getAsJsonArray("Activities"),
                                    LiveId.class);
                            // The id list is replaced, so windows taken afterwards by
                            // refreshAllComingLives read the new ids from offset zero.
                            allComingLiveIds = new DataList<LiveId>(lst);
                            // The sender is null on both success and failure; only the presence of
                            // the error-text argument separates them.
                            messageService.send(null,
                                    "msg://all_comming_live_ids_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://all_comming_live_ids_loaded",
                                            TipHelper
                                                    .getErrorMessage(conclusion));
                        }

                    }
                });

    }

    /**
     * Empties the coming-live id list in place; the list must already exist, so this only applies
     * after getAllComingLiveIds has succeeded at least once.
     */
    @Override
    public void removeAllComingLiveIds() {

        allComingLiveIds.removeAllItems();

    }

    /**
     * Ten-item view over allComingLiveIds starting at allComingLiveIdsOffset; e.g. with 15 ids and
     * offset 10 it yields the last five.
     */
    private IDataList<LiveId> getRefreshingComingLives() {
        DataListView<LiveId> view = new DataListView<LiveId>(allComingLiveIds);
        view.setLimit(10);
        view.setOffset(allComingLiveIdsOffset);
        return view.getData();
    }

    /**
     * Same windowed append as getMoreLivings, for coming lives; the body carries only activityIds
     * and never a user id.
     */
    @Override
    public void refreshAllComingLives() {
        IDataList<LiveId> currRefreshing = getRefreshingComingLives();
        // An exhausted window sends the loaded-all topic and makes no request.
        if (currRefreshing.getItemCount() == 0) {
            messageService.send(null,
                    "msg://all_comming_lives_loaded_all");
        } else {
            JSONObject obj = new JSONObject();
            try {
                JSONArray ids = new JSONArray();
                for (int i = 0; i < currRefreshing.getItemCount(); i++) {
                    ids.put(currRefreshing.getItem(i).getActivityId());
                }
                // A JSONException while building the id array is only logged and the body is
                // posted as far as it got.
                obj.put("activityIds", ids);
            } catch (Exception e) {
                Logger.error(e);
            }
            Logger.debug(obj.toString());
            jsonService.post(configService.getAllComingLivesUrl(), obj, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(Object sender, JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            Conclusion conclusion = JsonUtil.fromJson(
                                    args.getResponse(), Conclusion.class);
                            if (conclusion != null && conclusion.isStatusOK()) {
                                List<LiveItem> lst = JsonUtil.fromJsonToList(
                                        conclusion.getContent()
                                                .getAsJsonObject()
                                                .getAsJsonArray("Activities"),
                                        LiveItem.class);
                                // Offset zero replaces the coming-live list; later offsets append
                                // inside one batch change.
                                if (allComingLiveIdsOffset == 0) {
                                    allComingLives = new DataList<LiveItem>(lst);
                                } else {
                                    allComingLives.beginBatchChange();
                                    for (LiveItem item : lst) {
                                        allComingLives.addItem(item);
                                    }
                                    allComingLives.endBatchChange();
                                }
                                // As with the live list, the extra empty string marks an appended
                                // page and its absence a fresh first page.
                                if (allComingLiveIdsOffset == 0) {
                                    messageService.send(null,
                                            "msg://all_comming_lives_loaded");
                                } else {
                                    messageService.send(null,
                                            "msg://all_comming_lives_loaded", "");
                                }
                                // Advanced only after a successful page, so a failed page is
                                // requested again from the same offset.
                                allComingLiveIdsOffset += 10;
                            } else {
                                messageService
                                        .send(null,
                                                "msg://all_comming_lives_fial",
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            }

                        }
                    });
        }
    }

    @Override
    public DataList<LiveItem> getAllComingLives() {
        return allComingLives;
    }

    /**
     * Posts the live's ActivityId as a Gson-built JSON string; the LiveItem itself is the sender
     * on both outcomes, which identifies the affected item to listeners.
     */
    @Override
    public void addLiveToFavorate(final LiveItem live) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ActivityId", live.getActivityId());
        jsonService.post(configService.getAddFavorateUrl(), obj.toString(),
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService.send(live,
                                    "msg://add_live_to_favorates");
                        } else {
                            messageService
                                    .send(live,
                                            "msg://add_live_to_favorates",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });

    }

    /**
     * Mirror of addLiveToFavorate for the delete URL, with the LiveItem as sender on both outcomes
     * and error text added only on failure.
     */
    @Override
    public void removeLiveFromFavorate(final LiveItem live) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ActivityId", live.getActivityId());
        jsonService.post(configService.getDeleteFavoriteLiveUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService
                                    .send(live,
                                            "msg://remove_live_from_favorates");
                        } else {
                            messageService
                                    .send(live,
                                            "msg://remove_live_from_favorates",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });

    }

    /**
     * Asks how many products a live gained since serverTime. The count and new time are read from
     * the raw JSON (ServerTime and Result/ProductNum) rather than from the Conclusion content, and
     * a failed request sends nothing.
     */
    @Override
    public void getNewProductsNumOfLive(String liveId, String serverTime) {
        Map<String, String> maps = new HashMap<String, String>();

        maps.put("ActivityId", liveId);
        maps.put("StatisticTime", serverTime);

        String url = HttpHelper.getFullUrl(
                configService.getNewProductsNumOfLiveUrl(), maps);
        Logger.debug(url);

        jsonService.get(url, null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender,
                            JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                eventArgs.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            // getJson is cast to JSONObject, so the response root has to be an
                            // object for the JsonHelper path lookups that follow.
                            JSONObject json = (JSONObject) eventArgs.getJson();
                            String currTime = JsonHelper.selectString(json, "ServerTime");
                            int productNum = JsonHelper.selectInteger(json,
                                    "Result/ProductNum");
                            // The new server time is the sender and the product count the extra
                            // argument, so a listener can store the time for the next query.
                            messageService
                                    .send(currTime,
                                            "msg://new_products_num_of_live_loaded",
                                            productNum);

                        }
                    }
                });
    }

    /**
     * Checks whether a phone number is supported for registration. The status is read from the raw
     * Status field instead of through Conclusion, and 200 is the only value treated as an answer.
     */
    @Override
    public void detectSupportPhone(final String phoneNo) {
        jsonService.get(
                configService.getIsSupportPhoneUrl() + "?phone=" + phoneNo,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        JSONObject root = JsonHelper.parse(args.getResponse());
                        if (root != null
                                && 200 == JsonHelper.selectInteger(root, "Status")) {
                            // Result/Support must be exactly the string true; any other value
                            // counts as unsupported, and Result/SmsNo is forwarded as the sender
                            // of the unsupported topic.
                            if (JsonHelper.selectString(root, "Result/Support").equals(
                                    "true")) {
                                messageService
                                        .send(this,
                                                "msg://register_phone_support");
                            } else {
                                String numberSendTo = JsonHelper.selectString(root,
                                        "Result/SmsNo");
                                messageService
                                        .send(numberSendTo,
                                                "msg://register_phone_unsupport");

                            }
                        } else {
                            // A failed request also reports unsupported, but with an empty-string
                            // extra argument that separates it from a real unsupported answer
                            // carrying an SMS number.
                            messageService.send(this,
                                    "msg://register_phone_unsupport", "");
                        }
                    }
                });
    }

    /**
     * Requests a registration code by posting Phone, Sign and Code; success and failure share one
     * topic and the handler as sender, so only the error-text argument tells them apart.
     */
    @Override
    public void loadRegisterValidateCode(final String phoneNumber,
            final String sign, final String code) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("Sign", sign);
            obj.put("Code", code);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug("registerPhone : " + obj.toString());
        jsonService.post(configService.getRegisterValidateCodeUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(this,
                                            "msg://sned_register_validatecode_loaded");
                        } else {
                            messageService
                                    .send(this,
                                            "msg://sned_register_validatecode_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }

    /**
     * Returns the code last passed to loadVerifyValidateCode or loadVerifyPasswordValidateCode; it
     * is stored before the request is sent, so it holds that code whether or not the server
     * accepted it.
     */
    @Override
    public String getValidateCode() {
        return validateCodes;
    }

    /**
     * Sends the phone and code for checking and reports the outcome as a Boolean sender: true on
     * success, false with error text on failure.
     */
    @Override
    public void loadVerifyValidateCode(final String validateCode,
            final String phoneNumber) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("ValidateCode", validateCode);
            // Storing the code here, ahead of the request, is what makes getValidateCode return it
            // even if the check later fails.
            validateCodes = validateCode;
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug(obj.toString());
        jsonService.post(configService.getVerifyValidateCodeUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService.send(true,
                                    "msg://sned_register_invalidate_loaded");
                        } else {
                            messageService
                                    .send(false,
                                            "msg://sned_register_invalidate_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }

    /**
     * Registers with phone, name, password, logo, code and the device token. On success the
     * returned UserId and AccessToken go to accountService.login before the topic fires, so
     * listeners already find a logged-in account.
     */
    @Override
    public void loadRegisterByMobileAndUploadLogo(final String phoneNumber,
            String userName, String password, String userLogo, String validateCode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("UserName", userName);
            obj.put("Password", password);
            obj.put("UserLogo", userLogo);
            obj.put("ValidateCode", validateCode);
            obj.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getRegisterByMobileAndUploadLogoUrl(),
                obj, null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            JSONObject json = (JSONObject) args.getJson();
                            String userid = JsonHelper.selectString(json, "Result/UserId");
                            String accessToken = JsonHelper.selectString(json,
                                    "Result/AccessToken");
                            String displayText = JsonHelper.selectString(json,
                                    "Result/DisplayText");
                            accountService.login(userid, accessToken);
                            // Result/DisplayText is the sender of the success topic; failure sends
                            // null with error text.
                            messageService
                                    .send(displayText,
                                            "msg://sned_register_userinfo_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://sned_register_userinfo_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }

    /**
     * Requests a password-reset code for the phone, sending the device token as well; success and
     * failure share one topic with the handler as sender.
     */
    @Override
    public void loadResetValidateCode(String phoneNumber) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug("resetPhone : " + obj.toString());
        jsonService.post(configService.getResetPasswordValidateCodeUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(this,
                                            "msg://send_reset_password_validatecode_loaded");
                        } else {
                            messageService
                                    .send(this,
                                            "msg://send_reset_password_validatecode_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });

    }

    /**
     * Same check as the registration code, but success and failure differ by sender: the handler
     * on success, null plus error text on failure.
     */
    @Override
    public void loadVerifyPasswordValidateCode(final String validateCode,
            final String phoneNumber) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("ValidateCode", validateCode);
            validateCodes = validateCode;
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug("ResetVerifyPasswordValidateCode : " + obj.toString());
        jsonService.post(configService.getVerifyPasswordValidateCodeUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(this,
                                            "msg://sned_reset_password_invalidate_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://sned_reset_password_invalidate_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }

    /**
     * Sets a new password for the phone using the verified code and the device token; success
     * sends the handler, failure null with error text, both on one topic.
     */
    @Override
    public void loadResetPassword(final String phoneNumber,
            final String password, String validateCode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
            obj.put("Password", password);
            obj.put("ValidateCode", validateCode);
            obj.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getResetPasswordUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(this,
                                            "msg://sned_reset_password_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://sned_reset_password_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }

    /**
     * Re-posts only the phone number to the reset or registration code URL; the response is only
     * logged and no topic is sent, so callers receive no confirmation either way.
     */
    @Override
    public void resendInvilidateCode(boolean isReset,
            final String phoneNumber) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", phoneNumber);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug("resendInvilidateCode : " + obj.toString());
        String url = "";
        // isReset true picks the reset-password code URL, false the registration code URL.
        if (isReset==true) {
            url = configService.getResetPasswordValidateCodeUrl();
        } else {
            url = configService.getRegisterValidateCodeUrl();
        }
        jsonService.post(url, obj, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
            }
        });
    }

    /**
     * Searches sellers by name through the key query parameter and caches non-empty results in
     * searchSellers.
     */
    @Override
    public void searchSeller(String sellerName) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", sellerName);
        String url = HttpHelper.getFullUrl(configService.getSearchSellerUrl(),
                maps);
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion c = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (c != null && c.isStatusOK()) {
                    String time = c.getServerTime();
                    List<Follower> lst = JsonUtil.fromJsonToList(c.getContent()
                            .getAsJsonArray(), Follower.class);
                    // An empty result is reported with no extra argument and leaves searchSellers
                    // as it was, while a hit replaces it and adds an empty-string extra; a failed
                    // request looks the same as an empty result.
                    if (lst.isEmpty()) {
                        messageService.send(null,
                                "msg://search_seller");
                    } else {
                        searchSellers = new DataList<Follower>(lst);
                        messageService.send(time,
                                "msg://search_seller", "");
                    }
                } else {
                    messageService.send(null,
                            "msg://search_seller");
                }
            }

        });

    }

    @Override
    public DataList<Follower> getSearchSellers() {
        return searchSellers;
    }

    /**
     * Never returns null: the field starts as a zero-length array and is only ever replaced by a
     * newly sized one.
     */
    @Override
    public String[] getAutoCompleteUser() {
        return autoCompleteUser;
    }

    /**
     * Fetches name suggestions for key and rebuilds autoCompleteUser from the Result array;
     * failures send nothing and keep the previous suggestions.
     */
    @Override
    public void refreshAotoCompleteUser(String key) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("key", key);
        String url = HttpHelper.getFullUrl(
                configService.getAutoCompleteUserUrl(), maps);
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Conclusion c = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (c != null && c.isStatusOK()) {
                    JSONObject json = (JSONObject) args.getJson();
                    try {
                        JSONArray ja = json.getJSONArray("Result");
                        // The array is sized before the loop, so a JSONException part-way through
                        // leaves the remaining slots null, and the loaded topic below is still
                        // sent.
                        autoCompleteUser = new String[ja.length()];
                        for (int i = 0; i < ja.length(); i++) {
                            autoCompleteUser[i] = ja.getString(i);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    messageService.send(this,
                            "msg://auto_complete_loaded");
                }
            }
        });

    }

    /**
     * Loads a product's specifications and passes the whole raw response string on as the extra
     * argument instead of a parsed model; failure sends the topic with no extra argument.
     */
    @Override
    public void getProductSpecifs(String productId) {
        jsonService.get(configService.getProductSpecifsUrl()
                + "?ProductId=" + productId, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (null != conclusion && conclusion.isStatusOK()) {
                    messageService.send(null,
                            "msg://product_specifs_loaded", args.getResponse());
                } else {
                    messageService.send(null,
                            "msg://product_specifs_loaded");
                }
            }
        });
    }
    
    /**
     * Reads the account endpoint, maps the content onto LoginResult and stores available amount,
     * gift amount and trading-password flag in accountService before announcing, so listeners read
     * fresh values from the account service.
     */
    @Override
    public void loadMyAccountInfo() {
        jsonService.get(configService.getAccountInfoUrl(), null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    LoginResult logingresult = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), LoginResult.class);
                    
                    accountService.saveAccountInfo(logingresult.mAvailAmount, logingresult.mGiftAvailAmount, logingresult.mExistsTradingPassword);
                    messageService.send(this, "msg://account_info_loaded");
                } else {
                    messageService.send(null, "msg://account_info_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Posts the user id, access token and device token to the logout URL; this method itself does
     * not change the local account state, it only reports the server's answer.
     */
    @Override
    public void logout() {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("AccessToken", accountService.getAccessToken());
            obj.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (Exception e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getLogoutUrl(), obj, null, 
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.error(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            messageService.send(this, "msg://user_logout_completed");
                        } else {
                            messageService.send(null, "msg://user_logout_completed", TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }

    /**
     * Loads seller info by SellerId; from selects which screen's topic carries the result, with
     * the same SellerInfo payload in every case.
     */
    @Override
    public void loadSellerInfo(String sellerId, final int from) {

        String sellerBaseUrl = configService.getSellerInfoUrl();

        Map<String, String> params = new HashMap<String, String>();
        params.put("SellerId", sellerId);
        String url = HttpHelper.getFullUrl(sellerBaseUrl, params);

        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(
                        eventArgs.getResponse(), Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    SellerInfo info = JsonUtil.fromJson(
                                    conclusion.getContent().getAsJsonObject(),
                                    SellerInfo.class);
                    // from 2 and from 1 pick two named topics and every other value falls to the
                    // seller-home topic; the failure branch below keeps the same mapping with a
                    // null sender.
                    if (from == 2) {
                        messageService.send(
                                info,
                                "msg://seller_product_detail_info_loaded");
                    } else if (from == 1) {
                        messageService.send(
                                info,
                                "msg://seller_products_bylive_info_loaded");
                    } else {
                        messageService.send(
                                info,
                                "msg://seller_info_seller_home_loaded");
                    }
                } else {
                    if (from == 2) {
                        messageService.send(
                                null,
                                "msg://seller_product_detail_info_loaded",
                                TipHelper.getErrorMessage(conclusion));
                    } else if (from == 1) {
                        messageService.send(
                                null,
                                "msg://seller_products_bylive_info_loaded",
                                TipHelper.getErrorMessage(conclusion));
                    } else {
                        messageService.send(
                                null,
                                "msg://seller_info_seller_home_loaded",
                                TipHelper.getErrorMessage(conclusion));
                    }
                }
            }
        });
    }

    /**
     * Loads a seller's lives by seller name, mapping the content onto the nested LivesOfSeller
     * type and sending it as the extra argument beside the server time; failures use a separate
     * fail topic.
     */
    @Override
    public void getSellerLivesInfo(String sellerName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Seller", sellerName);
        String sellerLivesURL = HttpHelper.getFullUrl(configService.getSellerLivesInfoUrl(), params);
        jsonService.get(sellerLivesURL, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    SellerHomeActivity.LivesOfSeller livesInfo = JsonUtil.fromJson(
                                                    conclusion.getContent().getAsJsonObject(), 
                                                    SellerHomeActivity.LivesOfSeller.class);
                    messageService.send(time, 
                                        "msg://seller_all_info_loaded", 
                                        livesInfo);
                } else {
                    messageService.send(null, "msg://seller_all_info_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });

    }

    /**
     * Loads the first products of a live as a list sent beside the server time; failures go to a
     * separate failed topic.
     */
    @Override
    public void loadProductsOfLive(String liveId, boolean isLiving) {

        String baseUrl = "";
        // isLiving chooses between the running-live product endpoint and the all-products
        // endpoint; both receive the same parameters.
        if(isLiving) {
            baseUrl = configService.getProductsByLiveIdForLivingUrl();
        } else {
            baseUrl = configService.getAllProductsByLiveIdUrl();
        }
        Map<String, String> params = new HashMap<String, String>();
        // Asks for 10 products with 3 comments each.
        params.put("ProductNum", String.valueOf(10));
        params.put("ActivityId", liveId);
        params.put("CommentNum", String.valueOf(3));
        String url = HttpHelper.getFullUrl(baseUrl, params);

        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Logger.error(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    List<ProductItem> lst = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), ProductItem.class);
                    
                    messageService.send(time, 
                                        "msg://products_of_live_loaded", 
                                        lst);
                } else {
                    messageService.send(null, 
                                        "msg://products_of_live_failed", 
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }

    /**
     * Next page of a live's products, keyed by the id where the previous page ended. A null
     * lastProductId makes the whole call do nothing, without a request or a topic.
     */
    @Override
    public void refreshProductsOfLive(String liveId, String lastProductId, boolean isLiving) {
        
        String baseUrl = "";
        
        if(lastProductId != null) {
            
            if(isLiving) {
                baseUrl = configService.getProductsByLiveIdForLivingUrl();
            } else {
                baseUrl = configService.getAllProductsByLiveIdUrl();
            }
                       
            Map<String, String> params = new HashMap<String, String>();
            params.put("ProductNum", String.valueOf(10));
            params.put("ActivityId", liveId);
            // LastProductId is the cursor; unlike the first load, no CommentNum is sent.
            params.put("LastProductId", lastProductId);
            String url = HttpHelper.getFullUrl(baseUrl, params);
            
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                
                @Override
                public void process(Object sender, JsonEventArgs eventArgs) {
                    Logger.debug(eventArgs.getResponse());
                    
                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                    
                    if(conclusion != null && conclusion.isStatusOK()) {
                        List<ProductItem> lst = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), ProductItem.class);
                        
                        // The page is the sender on success; the caller appends it, since nothing
                        // is cached here.
                        messageService.send(lst, "msg://products_of_live_refreshed");
                    } else {
                        messageService.send(null, 
                                "msg://products_of_live_refreshed",
                                TipHelper.getErrorMessage(conclusion));
                    }
                    
                }
            });
        }
    }
    
    /**
     * Replaces myFollowers with the followed sellers on success; on failure the previous list
     * stays, so getMyFollows returns it, or null before any success.
     */
    @Override
    public void getMyFollowsData() {
        jsonService.get(configService.getMyFollowsUrl(), null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    List<Follower> lst = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), Follower.class);
                    myFollowers = new DataList<Follower>(lst);
                    messageService.send(time, "msg://my_followers_loaded");
                } else {
                    messageService.send(null, "msg://my_followers_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    @Override
    public IDataList<Follower> getMyFollows() {
        return myFollowers;
    }
    
    /**
     * First phase for followed-seller products: resets the window offset and fetches up to 500
     * feed ids, which refreshMyFollowersProducts then posts ten at a time.
     */
    @Override
    public void getMyFollowersProductsIds() { 
        myFollowersProIdsOffset = 0;

        String url = configService.getMyFollowerProductsIdsUrl();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("ActivityNum", String.valueOf(500));
        
        String completeUrl = HttpHelper.getFullUrl(url, params);
        
        jsonService.get(completeUrl, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    try {
                        // The ids are read from the raw JSON Result array rather than through the
                        // Conclusion content.
                        JSONArray array = ((JSONObject) eventArgs.getJson()).getJSONArray("Result");
                        
                        // The list is created once and refilled in place, so window views built
                        // earlier still read the same object.
                        if(null == myFollowersProductsIds) {
                            myFollowersProductsIds = new DataList<ProductId>();
                        }
                        
                        myFollowersProductsIds.removeAllItems();
                        
                        for(int i = 0; i < array.length(); i++) {
                            // Each element is cast to String, so the Result array is expected to
                            // hold strings.
                            myFollowersProductsIds.addItem(new ProductId((String)array.get(i)));
                        }
                    } catch (JSONException e) {
                        Logger.error(e);
                        messageService.send(null, "msg://my_follower_products_ids_loaded", "");
                    }
                    
                    // The sender is the server time on success and null on failure.
                    messageService.send(time, "msg://my_follower_products_ids_loaded");
                } else {
                    messageService.send(null, "msg://my_follower_products_ids_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
   
    /**
     * Returns the id at index 0, the first one the server listed, or null when no ids have been
     * loaded.
     */
    @Override 
    public String getMyFollowerProductLastFeedId() {
        return (null != myFollowersProductsIds && myFollowersProductsIds.getItemCount() > 0) ? 
                                                            myFollowersProductsIds.getItem(0).getProductId() :
                                                            null;
    }
   
    /**
     * Empties the feed-id list in place; getMyFollowersProductsIds must have created it first.
     */
    @Override
    public void removeAllMyFollowerProductIds() {
        myFollowersProductsIds.removeAllItems();
    }
    
    @Override
    public DataList<ProductItem> getMyFollowersProducts() {
        return myFollowerProducts;
    }
    
    /**
     * Ten-item view over myFollowersProductsIds starting at myFollowersProIdsOffset; e.g. 34 ids
     * at offset 30 give four.
     */
    private IDataList<ProductId> getRefreshingMyFollowerProIds() {
        DataListView<ProductId> refreshingLives = new DataListView<ProductId>(myFollowersProductsIds);
        refreshingLives.setLimit(10);
        refreshingLives.setOffset(myFollowersProIdsOffset);
        IDataList<ProductId> refreshingProdIds = refreshingLives.getData();
        return refreshingProdIds;
    }
    
    /**
     * Posts the next window of feed ids and appends the products returned; when the window is
     * empty no request is made.
     */
    @Override
    public void refreshMyFollowersProducts() {
        IDataList<ProductId> refreshProdIds = getRefreshingMyFollowerProIds();
        
        if(refreshProdIds.getItemCount() == 0) {
            
            // When the whole id list is empty rather than merely exhausted, the product list is
            // cleared so items from an earlier load disappear; in both cases the all-loaded topic
            // is sent.
            if(0 == myFollowersProductsIds.getItemCount()) {
                myFollowerProducts.beginBatchChange();
                myFollowerProducts.removeAllItems();
                myFollowerProducts.endBatchChange();
            }
            
            messageService.send(null, "msg://my_follower_products_all_loaeded");
        } else {
            JSONObject jsonMyFollower = new JSONObject();
            
            try {
                JSONArray fids = new JSONArray();
                
                for(int i = 0; i < refreshProdIds.getItemCount(); i++) {
                    fids.put(refreshProdIds.getItem(i).getProductId());
                }
                
                jsonMyFollower.put("FeedIds", fids);
                // UserId is always put in the body here, whether or not anyone is logged in.
                jsonMyFollower.put("UserId", accountService.getUserId());
            } catch (Exception e) {
                Logger.error(e);
            }
            
            Logger.debug(jsonMyFollower.toString());
            
            String completeUrl = configService.getMyFollowerProductsUrl();
            
            jsonService.post(completeUrl, jsonMyFollower, null, new IEventHandler<JsonEventArgs>() {
                @Override
                public void process(Object sender, JsonEventArgs eventArgs) {
                    Logger.debug(eventArgs.getResponse());
                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                    
                    if(conclusion != null && conclusion.isStatusOK()) {
                        List<ProductItem> myFollowerProductsView = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), ProductItem.class);
                        
                        // Clearing and adding happen inside one batch change, so listeners see a
                        // single update instead of an empty list followed by a full one.
                        myFollowerProducts.beginBatchChange();
                        
                        // Offset zero means a fresh id list, so old products are dropped before
                        // this page is added; later offsets only append.
                        if(0 == myFollowersProIdsOffset) {
                            myFollowerProducts.removeAllItems();
                        }
                        
                        for(ProductItem element : myFollowerProductsView) {
                            myFollowerProducts.addItem(element);
                        }
                        
                        myFollowerProducts.endBatchChange();
                        
                        // The extra empty string marks an appended page; the first page is sent
                        // without it.
                        if(0 == myFollowersProIdsOffset) {
                            messageService.send(null, "msg://my_follower_products_loaded");
                        } else {
                            messageService.send(null, "msg://my_follower_products_loaded", "");
                        }   
                        
                        // Advanced only after success, so a failed page is fetched again from the
                        // same offset.
                        myFollowersProIdsOffset += 10;
                    } else {
                        messageService.send(null, "msg://my_follower_products_loaded_fail", TipHelper.getErrorMessage(conclusion));
                    }
                }
            });
            
        }
    }
    
    /**
     * Adds a followed seller's product to favorites, posting its ProductId as a Gson-built string;
     * the ProductItem is the sender on both outcomes.
     */
    @Override
    public void addMyFollowersProductFavorates(final ProductItem product) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ProductId", product.getProductId());

        jsonService.post(configService.getAddFavorateProductUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService
                                    .send(product,
                                            "msg://add_my_followers_product_favorates_loaded");
                        } else {
                            messageService
                                    .send(product,
                                            "msg://add_my_followers_product_favorates_loaded",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Removes a followed seller's product from favorites with the ProductItem as sender on both
     * outcomes, error text marking failure.
     */
    @Override
    public void removeMyFollowersProductFavorates(final ProductItem product) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ProductId", product.getProductId());
        jsonService.post(configService.getDeleteFavoriteProductUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService
                                    .send(product,
                                            "msg://remove_my_followers_product_favorates_loaded");
                        } else {
                            messageService
                                    .send(product,
                                            "msg://remove_my_followers_product_favorates_loaded",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Pins a followed seller by SellerId; success and failure share one topic and a null sender,
     * separated only by the error-text argument.
     */
    @Override
    public void makeFollowerAlwaysTop(String followerId) {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("SellerId", followerId);
        } catch (Exception e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getMakeAlwaysTopUrl(), obj, null, 
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            messageService.send(null, "msg://make_always_top_succ_or_fail");
                        } else {
                            messageService.send(null, "msg://make_always_top_succ_or_fail",
                                    TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Unpins a followed seller, reporting through one topic with a null sender and error text only
     * on failure.
     */
    @Override
    public void cancelFollowerAlwaysTop(String followerId) {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("SellerId", followerId);
        } catch(Exception e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getCancelAlwaysTopUrl(), 
                         obj, 
                         null, 
                         new IEventHandler<JsonEventArgs>() {
                                @Override
                                public void process(Object sender, JsonEventArgs args) {
                                    Logger.debug(args.getResponse());
                                    Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                                    
                                    if(conclusion != null && conclusion.isStatusOK()) {
                                        messageService.send(null, "msg://cancel_always_top_succ_or_fail");
                                    } else {
                                        messageService.send(null, 
                                                "msg://cancel_always_top_succ_or_fail",
                                                TipHelper.getErrorMessage(conclusion));
                                    }
                                }
                           });
    }
    
    /**
     * Accepts either a Follower, whose follower id is posted, or a seller id string; the caller
     * also chooses the reply topic and whether the sender is the Follower or the string form.
     */
    @Override
    public void loadCancelFollowSeller(final Object objFollowerOrSellerId, final String messageTopics, final boolean isReturnObject) {
        JSONObject obj = new JSONObject();
        
        try {
            if(objFollowerOrSellerId instanceof Follower) {
                Follower follower = (Follower)objFollowerOrSellerId;
                
                obj.put("SellerId", follower.getFollowerId());
            } else if(objFollowerOrSellerId instanceof String) {
                String sellerId = (String)objFollowerOrSellerId;
                obj.put("SellerId", sellerId);
            } else {
                // Any other argument type returns here, before a request is made or a topic sent.
                return;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        
        Logger.debug(obj.toString());
        
        jsonService.post(configService.getCancelFollowSellerUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            // isReturnObject casts the original argument back to Follower, so it
                            // may only be true when a Follower was passed; with false the sender
                            // is toString of whatever was passed.
                            if (isReturnObject) {
                                messageService
                                        .send((Follower) objFollowerOrSellerId,
                                                messageTopics);
                            } else {
                                messageService.send(
                                        objFollowerOrSellerId.toString(),
                                        messageTopics);
                            }

                        } else {
                            if (isReturnObject) {
                                messageService
                                        .send((Follower) objFollowerOrSellerId,
                                                messageTopics,
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            } else {
                                messageService.send(
                                        objFollowerOrSellerId.toString(),
                                        messageTopics,
                                        TipHelper.getErrorMessage(conclusion));
                            }
                        }
                    }
                });
    }
    
    /**
     * Follows a seller; same argument rules and topic choice as loadCancelFollowSeller, posted to
     * the follow URL.
     */
    @Override
    public void loadFollowSeller(final Object objFollowerOrSellerId, final String messageTopics, final boolean isReturnObject) {
        JSONObject obj = new JSONObject();
        
        try {
            if(objFollowerOrSellerId instanceof Follower) {
                Follower follower = (Follower)objFollowerOrSellerId;
                
                obj.put("SellerId", follower.getFollowerId());
            } else if(objFollowerOrSellerId instanceof String) {
                // A string argument is posted as the seller id unchanged.
                String sellerId = objFollowerOrSellerId.toString();
                obj.put("SellerId", sellerId);
            } else {
                return;
        }
        } catch (Exception e) {
            Logger.error(e);
        }

        jsonService.post(configService.getFollowSellerUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            // As in loadCancelFollowSeller, a true isReturnObject requires that a
                            // Follower was passed, because the sender is cast back to it.
                            if (isReturnObject) {
                                messageService
                                        .send((Follower) objFollowerOrSellerId,
                                                messageTopics);
                            } else {
                                messageService.send(
                                        objFollowerOrSellerId.toString(),
                                        messageTopics);
                            }
                        } else {
                            if (isReturnObject) {
                                messageService
                                        .send((Follower) objFollowerOrSellerId,
                                                messageTopics,
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            } else {
                                messageService.send(
                                        objFollowerOrSellerId.toString(),
                                        messageTopics,
                                        TipHelper.getErrorMessage(conclusion));
                            }
                        }
                    }
                });
    }
    
    /**
     * Loads the first ten comments of a product into productComments, replacing whatever was held.
     */
    @Override
    public void getProductComments(String productId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", productId);
        params.put("CommentNum", String.valueOf(10));
        String url = HttpHelper.getFullUrl(configService.getProductCommentsUrl(), params);
        jsonService.get(url, null, 
                        new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {                    
                    List<CommentItem> productCommentsView = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(),
                            CommentItem.class);
                    // Clearing and refilling happen inside one batch change on the same list
                    // object, so holders of getProductComments see one update.
                    productComments.beginBatchChange();
                    
                    productComments.removeAllItems();
                    
                    for(CommentItem element : productCommentsView) {
                        productComments.addItem(element);
                    }
                    
                    productComments.endBatchChange();
                    
                    // The handler is the sender here, while the appended-page topic in
                    // refreshProductComments uses a null sender with an empty-string extra.
                    messageService.send(this, "msg://product_comments_loaded");
                } else {
                    messageService.send(this, "msg://product_comments_loaded_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Cursor for the next page: the comment id of the last item held, or null when the list is
     * empty.
     */
    private String getLastCommentId() {
        return (productComments.getItemCount() > 0) ? 
                    productComments.getItem(productComments.getItemCount() - 1).getCommentId() : 
                    null;
    }
    
    /**
     * Appends the next ten comments after the last one held.
     */
    @Override
    public void refreshProductComments(String productId) {
        String lastCommentId = getLastCommentId();
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", productId);
        params.put("CommentNum", String.valueOf(10));
                   
        // With no cursor the request carries no LastCommentId parameter.
        if(lastCommentId != null) {
            params.put("LastCommentId", lastCommentId);
        }
        
        String url = HttpHelper.getFullUrl(configService.getProductCommentsUrl(), params);
        jsonService.get(url, null, 
                        new IEventHandler<JsonEventArgs>() {
                            @Override
                            public void process(Object sender, JsonEventArgs eventArgs) {
                                Logger.debug(eventArgs.getResponse());
                                
                                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                                
                                if(conclusion != null && conclusion.isStatusOK()) {
                                    List<CommentItem> productCommentsView = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), 
                                                                                                    CommentItem.class);
                                    
                                    // An empty page means there are no more comments and goes to
                                    // the same all-loaded-or-fail topic as errors, but without
                                    // error text.
                                    if(productCommentsView.isEmpty()) {
                                        messageService.send(this, 
                                                            "msg://product_comments_all_loaded_or_fail");
                                    } else {
                                        // New comments are appended in one batch change, after the
                                        // ones already held.
                                        productComments.beginBatchChange();
                                        
                                        for(CommentItem element : productCommentsView) {
                                            productComments.addItem(element);
                                        }
                                        
                                        productComments.endBatchChange();
                                        
                                        messageService.send(null, 
                                                            "msg://product_comments_loaded", 
                                                            "");
                                    } 
                                } else {
                                    messageService.send(this, 
                                                        "msg://product_comments_all_loaded_or_fail", 
                                                        TipHelper.getErrorMessage(conclusion));
                                }
                            }
                        });
    }
    
    @Override
    public DataList<CommentItem> getProductComments() {
        return productComments;
    }
    
    /**
     * Same as getProductComments for a seller news item, keyed by SellerNewsId and filling
     * newsProductComments.
     */
    @Override
    public void getNewsComments(String newsId) {
        String url = configService.getNewsProductCommentsUrl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("SellerNewsId", newsId);
        params.put("CommentNum", String.valueOf(10));
        String completeUrl = HttpHelper.getFullUrl(url, params);
        
        jsonService.get(completeUrl, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {                    
                    List<CommentItem> productCommentsView = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(),
                            CommentItem.class);
                    // Cleared and refilled in one batch on the same list object.
                    newsProductComments.beginBatchChange();
                    
                    newsProductComments.removeAllItems();
                    
                    for(CommentItem element : productCommentsView) {
                        newsProductComments.addItem(element);
                    }
                    
                    newsProductComments.endBatchChange();
                    
                    messageService.send(this, "msg://news_product_comments_loaded");
                } else {
                    messageService.send(this, "msg://news_product_comments_loaded_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Cursor for news comments: the last held comment's id, or null when none are held.
     */
    private String getLastNewsCommentId() {
        return (newsProductComments.getItemCount() > 0) ? 
                        newsProductComments.getItem(newsProductComments.getItemCount() - 1).getCommentId() : 
                        null;
    }
    
    /**
     * Appends the next ten news comments after the last one held.
     */
    @Override
    public void refreshNewsComments(String newsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SellerNewsId", newsId);
        params.put("CommentNum", String.valueOf(10));
        
        // Omits LastCommentId when no comments are held yet.
        if(getLastNewsCommentId() != null) {
            params.put("LastCommentId", getLastNewsCommentId());
        }
        
        String url = HttpHelper.getFullUrl(configService.getNewsProductCommentsUrl(), params);
        
        jsonService.get(url, null, 
                new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        
                        Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            List<CommentItem> productCommentsView = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(),
                                    CommentItem.class);
                            
                            // An empty page is reported as all-loaded, without error text, on the
                            // topic also used for failures.
                            if(productCommentsView.isEmpty()) {
                                messageService.send(this, "msg://news_product_comments_all_loaded_or_fail");
                            } else {
                                newsProductComments.beginBatchChange();
                             
                                for(CommentItem element : productCommentsView) {
                                    newsProductComments.addItem(element);
                                }
                                
                                newsProductComments.endBatchChange();
                                
                                // The extra empty string marks appended comments.
                                messageService.send(null, "msg://news_product_comments_loaded", "");
                            }
                        } else {
                            messageService.send(null, "msg://news_product_comments_all_loaded_or_fail", TipHelper.getErrorMessage(conclusion));
                        }
                    }
            });
    }
    
    @Override
    public DataList<CommentItem> getNewsComments() {
        return newsProductComments;
    }
    
    /**
     * Loads one product's detail and sends it as the extra argument with the server time as
     * sender; failures go to a separate fail topic.
     */
    @Override
    public void getCurrProductDetail(String productId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", productId);
        String currProductDetailUrl = HttpHelper.getFullUrl(configService.getProductDetailUrl(), params);
        
        jsonService.get(currProductDetailUrl, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    ProductItem product = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), ProductItem.class);
                    
                    messageService.send(time, "msg://product_detail_loaed", product);
                } else {
                    messageService.send(null, "msg://product_detail_loaed_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Adds the product being viewed to favorites, echoing the ProductItem as sender on both
     * outcomes.
     */
    @Override
    public void addCurrProductFavorates(final ProductItem productGeneric) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ProductId", productGeneric.getProductId());

        jsonService.post(configService.getAddFavorateProductUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService.send(productGeneric, "msg://add_curr_product_favorates_loaded");
                        } else {
                            messageService
                                    .send(productGeneric,
                                            "msg://add_curr_product_favorates_loaded",
                                            TipHelper
                                                    .getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Removes the product being viewed from favorites, echoing the ProductItem on both outcomes
     * with error text only on failure.
     */
    @Override
    public void removeCurrProductFavorates(final ProductItem productGeneric) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ProductId", productGeneric.getProductId());
        jsonService.post(configService.getDeleteFavoriteProductUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService
                                    .send(productGeneric,
                                            "msg://remove_curr_product_favorates_loaded");
                        } else {
                            messageService
                                    .send(productGeneric,
                                            "msg://remove_curr_product_favorates_loaded",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Loads a seller news item by SellerNewsId and parses it into ProductItem, the same model as a
     * product detail; the item is the sender on success, null on failure.
     */
    @Override
    public void getNewsDetail(String newsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SellerNewsId", newsId);
        String newsDetailUrl = HttpHelper.getFullUrl(configService.getNewsProductDetailUrl(), params);
        
        jsonService.get(newsDetailUrl, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    ProductItem product = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), ProductItem.class);
                    
                    messageService.send(product, "msg://news_product_detail_loaed");
                } else {
                    messageService.send(null, "msg://news_product_detail_loaed", TipHelper.getErrorMessage(conclusion));
                }
            }
        });

    }
    
    /**
     * Loads one live's info; only success is reported, with the LiveItem as sender and an explicit
     * null extra. A failed status sends nothing.
     */
    @Override
    public void getLiveInfoById(String liveId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ActivityId", liveId);
        String url = HttpHelper.getFullUrl(configService.getLiveInfoUrl(), params);
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        
                        Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            // A parsing exception is logged and, like a failed status, leads to no
                            // topic at all.
                            try {
                                LiveItem live = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), LiveItem.class);
                                
                                messageService.send(live, "msg://curr_live_info_loaded", null);
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the order list for state code 1 with no count or cursor and replaces
     * buyerPendingPayOrders; the sibling lists call the same URL with codes 2, 4 and 3.
     */
    @Override
    public void getBuyerPendingPayOrders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderState", String.valueOf(1));
        String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent()
                                                                               .getAsJsonArray(), 
                                                                     OrderItem.class);
                    buyerPendingPayOrders = new DataList<OrderItem>(orders);
                    
                    messageService.send(time, "msg://buyer_pay_order_loaded");
                } else {
                    messageService.send(null, 
                                        "msg://buyer_pay_order_fail", 
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Next page of state-1 orders, ten at a time, after the last order held. It reads
     * buyerPendingPayOrders directly, so getBuyerPendingPayOrders must have succeeded first.
     */
    @Override
    public void refreshBuyerPendingPayOrders() {
        String lastOrderId = null;
        
        if(buyerPendingPayOrders.getItemCount() > 0) {
            lastOrderId = buyerPendingPayOrders.getItem(buyerPendingPayOrders.getItemCount() - 1).getOrderId();
        }
        
        // An empty list has no cursor, so the all-loaded-or-fail topic goes out without a request.
        if(lastOrderId == null) {
            messageService.send(null, "msg://buyer_pay_order_loaded_all_or_fail");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("OrderState", String.valueOf(1));
            // OrderNum asks for ten orders and LastOrderId sets where the page starts.
            params.put("OrderNum", String.valueOf(10));
            params.put("LastOrderId", lastOrderId);
            String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
                        
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                @Override
                public void process(Object sender, JsonEventArgs eventArgs) {
                    Logger.debug(eventArgs.getResponse());
                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                    
                    if(conclusion != null && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        
                        List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent()
                                                                                   .getAsJsonArray(), 
                                                                         OrderItem.class);
                        
                        // An empty page means no more orders and shares the topic used for
                        // failures, but without error text.
                        if(orders.isEmpty()) {
                            messageService.send(null, "msg://buyer_pay_order_loaded_all_or_fail");
                        } else {
                            if(null != buyerPendingPayOrders) {                               
                                buyerPendingPayOrders.beginBatchChange();
                            }
                                
                            for(OrderItem order : orders) {
                                buyerPendingPayOrders.addItem(order);
                            }
                            
                            buyerPendingPayOrders.endBatchChange();
                            
                            // The server time is the sender and the extra empty string marks an
                            // appended page.
                            messageService.send(time, "msg://buyer_pay_order_loaded", "");
                        }
                    } else {
                        messageService.send(null, "msg://buyer_pay_order_loaded_all_or_fail", TipHelper.getErrorMessage(conclusion));
                    } 
                }
            });
            
        }
    }
    
    /**
     * Fetches the state-2 order list and replaces buyerPendingRecvOrders, with the server time as
     * sender on success.
     */
    @Override
    public void getBuyerPendingRecvOrders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderState", String.valueOf(2));
        String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent()
                                                                               .getAsJsonArray(), 
                                                                     OrderItem.class);
                    buyerPendingRecvOrders = new DataList<OrderItem>(orders);
                    
                    messageService.send(time, "msg://buyer_recv_order_loaded");
                } else {
                    messageService.send(null, "msg://buyer_recv_order_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Next ten state-2 orders after the last one held; the list must already exist from
     * getBuyerPendingRecvOrders.
     */
    @Override
    public void refreshBuyerPendingRecvOrders() {
        String lastOrderId = null;
        
        if(buyerPendingRecvOrders.getItemCount() > 0) {
            lastOrderId = buyerPendingRecvOrders.getItem(buyerPendingRecvOrders.getItemCount() - 1).getOrderId();
        }
        
        // With nothing held there is no cursor, so no request is made and all-loaded is reported.
        if(lastOrderId == null) {
            
            messageService.send(null, "msg://buyer_recv_order_loaded_all_or_fail");
            
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("OrderState", String.valueOf(2));
            params.put("OrderNum", String.valueOf(10));
            params.put("LastOrderId", lastOrderId);
            String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
            
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                @Override
                public void process(Object sender, JsonEventArgs eventArgs) {
                    Logger.debug(eventArgs.getResponse());
                    
                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                    
                    if(conclusion != null && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        
                        List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), OrderItem.class);
                        
                        if(orders.isEmpty()) {
                            messageService.send(null, "msg://buyer_recv_order_loaded_all_or_fail");
                        } else {
                            // Appended in one batch change, only when the list is present.
                            if(null != buyerPendingRecvOrders) {
                                buyerPendingRecvOrders.beginBatchChange();
                                
                                for(OrderItem order : orders) {
                                    buyerPendingRecvOrders.addItem(order);
                                }
                                
                                buyerPendingRecvOrders.endBatchChange();
                            }
                            
                            // Sent whenever the page was non-empty, with the extra empty string
                            // marking an appended page.
                            messageService.send(time, "msg://buyer_recv_order_loaded", "");
                        }
                    } else {
                        messageService.send(null, "msg://buyer_recv_order_loaded_all_or_fail", TipHelper.getErrorMessage(conclusion));
                    }
                }
            });
        }
    }
    
    /**
     * Fetches the state-4 order list and replaces buyerShareOrders.
     */
    @Override
    public void getBuyerShareOrders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderState", String.valueOf(4));
        String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
        
        jsonService.get(url,
                null, 
                new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        
                        Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            String time = conclusion.getServerTime();
                            
                            List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), 
                                                                             OrderItem.class);
                            buyerShareOrders = new DataList<OrderItem>(orders);
                            
                            messageService.send(time, "msg://buyer_share_order_loaded");
                        } else {
                            messageService.send(null, "msg://buyer_share_order_fail", TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Next ten state-4 orders after the last one held; getBuyerShareOrders must have created the
     * list first.
     */
    @Override
    public void refreshBuyerShareOrders() {
        String lastOrderId = null;
        
        // The last held order's id becomes the LastOrderId cursor; an empty list leaves it null.
        if(buyerShareOrders.getItemCount() > 0) {
            lastOrderId = buyerShareOrders.getItem(buyerShareOrders.getItemCount() - 1).getOrderId();
        }
        
        if(lastOrderId == null) {
            messageService.send(null, "msg://buyer_share_order_loaded_all_or_fail");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("OrderState", String.valueOf(4));
            params.put("OrderNum", String.valueOf(10));
            params.put("LastOrderId", lastOrderId);
            String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
            
            jsonService.get(url, 
                            null, 
                            new IEventHandler<JsonEventArgs>() {
                                @Override
                                public void process(Object sender, JsonEventArgs eventArgs) {
                                    Logger.debug(eventArgs.getResponse());
                                    
                                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), 
                                                                              Conclusion.class);
                                    
                                    if(conclusion != null && conclusion.isStatusOK()) {
                                        String time = conclusion.getServerTime();
                                        
                                        List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), 
                                                                                         OrderItem.class);
                                        
                                        // An empty page reports all-loaded on the shared
                                        // all-loaded-or-fail topic without error text.
                                        if(orders.isEmpty()) {
                                            messageService.send(null, "msg://buyer_share_order_loaded_all_or_fail");
                                        } else {
                                            if(buyerShareOrders != null) {
                                                buyerShareOrders.beginBatchChange();
                                                
                                                for(OrderItem order : orders) {
                                                    buyerShareOrders.addItem(order);
                                                }
                                                
                                                buyerShareOrders.endBatchChange();
                                            }
                                            
                                            // The extra empty string marks an appended page.
                                            messageService.send(time, "msg://buyer_share_order_loaded", "");
                                        }
                                    } else {
                                        messageService.send(null, 
                                                            "msg://buyer_share_order_loaded_all_or_fail",
                                                            TipHelper.getErrorMessage(conclusion));
                                    }
                                }
                            });
        }
    }
    
    /**
     * Fetches the state-3 order list and replaces buyerAllOrders.
     */
    @Override
    public void getBuyerAllOrders() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderState", String.valueOf(3));
        String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                 
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    String time = conclusion.getServerTime();
                    
                    List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), OrderItem.class);
                    buyerAllOrders = new DataList<OrderItem>(orders);
                    
                    messageService.send(time, "msg://buyer_all_order_loaded");
                } else {
                    messageService.send(null, "msg://buyer_all_order_fail", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Next ten state-3 orders after the last one held; getBuyerAllOrders must have created the
     * list first.
     */
    @Override
    public void refreshBuyerAllOrders() {
        String lastOrderId = null;
        
        if(buyerAllOrders.getItemCount() > 0) {
            lastOrderId = buyerAllOrders.getItem(buyerAllOrders.getItemCount() - 1).getOrderId();
        }
        
        // Without a held order there is no cursor, so all-loaded is reported and no request is
        // made.
        if(lastOrderId == null) {
            messageService.send(null, "msg://buyer_all_orders_loadedall_or_fail");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("OrderState", String.valueOf(3));
            params.put("OrderNum", String.valueOf(10));
            params.put("LastOrderId", lastOrderId);
            String url = HttpHelper.getFullUrl(configService.getBuyerOrdersUrl(), params);
            
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                @Override
                public void process(Object sender, JsonEventArgs eventArgs) {
                    Logger.debug(eventArgs.getResponse());
                    
                    Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                    
                    if(conclusion != null && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        
                        List<OrderItem> orders = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), OrderItem.class);
                        
                        // An empty page means no more orders and shares the topic used for
                        // failures.
                        if(orders.isEmpty()) {
                            messageService.send(null, "msg://buyer_all_orders_loadedall_or_fail");
                        } else {
                            if(buyerAllOrders != null) {
                                buyerAllOrders.beginBatchChange();
                                
                                for(OrderItem order : orders) {
                                    buyerAllOrders.addItem(order);
                                }
                                
                                buyerAllOrders.endBatchChange();
                            }
                            
                            // Appended pages reuse the first-load topic with an extra empty
                            // string.
                            messageService.send(time, "msg://buyer_all_order_loaded", "");
                        }
                    } else {
                        messageService.send(null, 
                                "msg://buyer_all_orders_loadedall_or_fail",
                                TipHelper.getErrorMessage(conclusion));
                    }
                }
            });
        }
    }
    
    @Override
    public DataList<OrderItem> getBuyerPendingPayOrdersData() {
        return buyerPendingPayOrders;
    }
     
    @Override
    public DataList<OrderItem> getBuyerPendingRecvOrderData() {
        return buyerPendingRecvOrders;
    }
    
    @Override
    public DataList<OrderItem> getBuyerShareOrderData() {
        return buyerShareOrders;
    }
    
    @Override
    public DataList<OrderItem> getBuyerAllOrdersData() {
        return buyerAllOrders;
    }
    
    /**
     * Confirms receipt of an order by OrderId; isOrderDetail only picks which of two topics
     * carries the result, and the order id is the sender in all four cases.
     */
    @Override
    public void buyerOrderToRecv(final String orderId, final boolean isOrderDetail) {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("OrderId", orderId);
        } catch(Exception e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getBuyerOrderToRecvUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            // The order-detail screen and the list screen listen on different
                            // topics; error text marks failure in both.
                            if (isOrderDetail) {
                                messageService
                                        .send(orderId,
                                                "msg://order_detail_buyer_order_to_recv");
                            } else {
                                messageService
                                        .send(orderId,
                                                "msg://buyer_order_to_recved");
                            }
                        } else {
                            if (isOrderDetail) {
                                messageService
                                        .send(orderId,
                                                "msg://order_detail_buyer_order_to_recv",
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            } else {
                                messageService
                                        .send(orderId,
                                                "msg://buyer_order_to_recved",
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            }
                        }
                    }
                });
    }
    
    /**
     * Asks to delay receipt of an order, sending OrderId and the current user id; isOrderDetail
     * picks the topic as in buyerOrderToRecv.
     */
    @Override
    public void loadDelayToRecvResult(final OrderItem order, final boolean isOrderDetail) {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("OrderId", order.getOrderId());
            obj.put("UserId", accountService.getUserId());
        } catch(Exception e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getBuyerOrderDelayToRecvUrl(),
                obj,
                null, new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(
                                args.getResponse(), Conclusion.class);

                        if (conclusion != null && conclusion.isStatusOK()) {
                            // Result/ResultMessage and Result/DelayReceiveDays are read from the
                            // raw JSON rather than from the Conclusion content.
                            String resultMessage = JsonHelper.selectString(
                                    (JSONObject) args.getJson(),
                                    "Result/ResultMessage");
                            int delayReceiveDays = JsonHelper.selectInteger(
                                    (JSONObject) args.getJson(),
                                    "Result/DelayReceiveDays");
                            // The order passed in is changed in place before being sent, so the
                            // caller's own instance carries the new message and day count.
                            order.setResultMessage(resultMessage);
                            order.setDelayReceiveDays(delayReceiveDays);
                            if (isOrderDetail) {
                                messageService
                                        .send(order,
                                                "msg://order_detail_delay_to_recvresult");
                            } else {
                                messageService
                                        .send(order,
                                                "msg://buyer_order_to_delay_to_recv");
                            }
                        } else {
                            if (isOrderDetail) {
                                messageService
                                        .send(order,
                                                "msg://order_detail_delay_to_recvresult",
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            } else {
                                messageService
                                        .send(order,
                                                "msg://buyer_order_to_delay_to_recv",
                                                TipHelper
                                                        .getErrorMessage(conclusion));
                            }
                        }
                    }
                });
    }
    
    /**
     * Returns the favorite live items, or null before the first successful page.
     */
    @Override 
    public DataList<LiveItem> getFavoriteLiveListData() {
        return favoriteLives;
    }
    
    /**
     * Ten-item view over myFavoriteLiveIds starting at myFavoriteLiveIdsOffset; e.g. 12 ids at
     * offset 10 give two.
     */
    private IDataList<ProductId> getRefreshingFavoriteLiveProIds() {
        DataListView<ProductId> refreshingLives = new DataListView<ProductId>(myFavoriteLiveIds);
        refreshingLives.setLimit(10);
        refreshingLives.setOffset(myFavoriteLiveIdsOffset);
        IDataList<ProductId> refreshingProdIds = refreshingLives.getData();
        return refreshingProdIds;
    }
    
    /**
     * First phase for favorite lives: resets the window offset and empties favoriteLives in place
     * before fetching the ids, so the favorites view clears at once.
     */
    @Override
    public void getFavoriteLiveListIds() {
        myFavoriteLiveIdsOffset=0;
        if(favoriteLives!=null){
            favoriteLives.removeAllItems();
        }
        jsonService.get(configService.getFavoriteLiveListIdsUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            try {
                                JSONObject jsonFavoriteIds = (JSONObject) args.getJson();

                                // The ids are read from the raw JSON Result array.
                                JSONArray favoriteLiveIds = jsonFavoriteIds
                                        .getJSONArray("Result");

                                // Created once and refilled in place, so window views keep reading
                                // the same list.
                                if (null == myFavoriteLiveIds) {
                                    myFavoriteLiveIds = new DataList<ProductId>();
                                }
                                myFavoriteLiveIds.removeAllItems();
                                for (int i = 0; i < favoriteLiveIds.length(); i++) {
                                    // Appending an empty string stores each id in string form
                                    // whatever its JSON type, e.g. the number 1024 becomes "1024";
                                    // refreshFavoriteLiveList turns it back with
                                    // Convert.toInteger.
                                    myFavoriteLiveIds
                                            .addItem(new ProductId(
                                                    favoriteLiveIds.get(i)
                                                            + ""));
                                }

                            } catch (JSONException e) {
                                Logger.error(e);
                                messageService
                                        .send(null,
                                                "msg://home_favorite_live_id_loaded");
                            }
                            // The handler is the sender on success; failure adds error text to the
                            // same topic.
                            messageService
                                    .send(this,
                                            "msg://home_favorite_live_id_loaded");
                        } else {
                            messageService
                                    .send(this,
                                            "msg://home_favorite_live_id_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }

                });
    }
    /**
     * False while no ids have arrived; otherwise true once the offset reaches the id count. With
     * zero ids this is true at once, because 0 >= 0.
     */
    @Override
    public boolean isFavoriteLiveLoaded(){
        boolean temp=false;
        if (myFavoriteLiveIds == null) {
            temp=false;
        } else if (myFavoriteLiveIdsOffset >= myFavoriteLiveIds
                .getItemCount()) {
            temp=true;
        }
        return temp;
    }
    /**
     * Empties the favorite-live id list in place; getFavoriteLiveListIds must have created it
     * first.
     */
    @Override
    public void removeFavoriteLiveListIds() {
        myFavoriteLiveIds.removeAllItems();
    }
    /**
     * Returns the id at index 0, the first one listed, or null when none are held.
     */
    @Override
    public String getFavoriteLiveLastListIds() {
        return (null != myFavoriteLiveIds && myFavoriteLiveIds.getItemCount() > 0) ? myFavoriteLiveIds
                .getItem(0).getProductId() : null;
    }
    
    /**
     * Posts the next window of favorite-live ids and adds the live items returned; an empty window
     * reports all-loaded without a request.
     */
    @Override
    public void refreshFavoriteLiveList() {
        IDataList<ProductId> refreshProdIds = getRefreshingFavoriteLiveProIds();
        if (refreshProdIds.getItemCount() == 0) {
            messageService
                    .send(null,
                            "msg://home_favorite_live_loadedall_or_fail");
        } else {
            JSONObject jsonMyFollower = new JSONObject();
            try {
                JSONArray fids = new JSONArray();
                for (int i = 0; i < refreshProdIds.getItemCount(); i++) {
                    // Ids are sent as integers under ActivityIds, together with the user id.
                    int temp = Convert.toInteger(refreshProdIds.getItem(i)
                            .getProductId());
                    fids.put(temp);
                }
                jsonMyFollower.put("ActivityIds", fids);
                jsonMyFollower.put("UserId", accountService.getUserId());
            } catch (Exception e) {
                Logger.error(e);
            }

            Logger.debug(jsonMyFollower.toString());

            String completeUrl = configService.getFavoriteLiveListByIdsUrl();

            jsonService.post(completeUrl, jsonMyFollower, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(Object sender, JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            Conclusion c = JsonUtil.fromJson(
                                    args.getResponse(), Conclusion.class);
                            if (c != null && c.isStatusOK()) {
                                String time = c.getServerTime();
                                List<LiveItem> lst = JsonUtil.fromJsonToList(c
                                        .getContent().getAsJsonArray(),
                                        LiveItem.class);

                                // Offset zero replaces favoriteLives and later offsets append in
                                // one batch change.
                                if (myFavoriteLiveIdsOffset == 0) {
                                    favoriteLives = new DataList<LiveItem>(lst);
                                } else {
                                    favoriteLives.beginBatchChange();
                                    for (LiveItem item : lst) {
                                        favoriteLives.addItem(item);
                                    }
                                    favoriteLives.endBatchChange();
                                }
                                
                                // An empty page reports all-loaded and leaves the offset where it
                                // was; at offset zero favoriteLives has still just been replaced
                                // by the empty list.
                                if(lst.isEmpty()){
                                    messageService
                                    .send(null,
                                            "msg://home_favorite_live_loadedall_or_fail");
                                }else{
                                // The first page is sent without an extra argument, appended pages
                                // with an empty string.
                                if (myFavoriteLiveIdsOffset == 0) {
                                    messageService
                                            .send(time,
                                                    "msg://home_favorite_live_loaded");
                                } else {
                                    messageService
                                            .send(time,
                                                    "msg://home_favorite_live_loaded",
                                                    "");
                                }
                                // The offset only moves after a non-empty page, so each window is
                                // requested until it returns items.
                                myFavoriteLiveIdsOffset += 10;}
                            } else {
                                messageService
                                        .send(null,
                                                "msg://home_favorite_live_fail",
                                                TipHelper.getErrorMessage(c));
                            }
                        }
                    });
        }
    }
    
    
    
    /**
     * Returns the favorite followed sellers, or null before the first successful page.
     */
    @Override
    public DataList<Follower> loadFavoriteMyFollowerSellersListData() {
        return favoriteMyFollowerSerllers;
    }
    //FavoriteMyFollowerSerllersIds
    private IDataList<MyFollowerId> getRefreshingMyFavoriteMyFollowerSerllersIds() {
        // Ten-item view over the favorite seller ids starting at myFavoriteMyFollowerIdsOffset.
        DataListView<MyFollowerId> refreshingMyFollower = new DataListView<MyFollowerId>(myFavoriteMyFollowerSerllersIds);
        refreshingMyFollower.setLimit(10);
        refreshingMyFollower.setOffset(myFavoriteMyFollowerIdsOffset);
        IDataList<MyFollowerId> refreshMyFollowerSellersIds = refreshingMyFollower.getData();
        return refreshMyFollowerSellersIds;
    }
    /**
     * First phase for favorite followed sellers: resets the window offset and empties
     * favoriteMyFollowerSerllers in place before fetching the ids.
     */
    @Override
    public void getFavoriteMyFollowerSellersListIds() {
        myFavoriteMyFollowerIdsOffset=0;
        if(favoriteMyFollowerSerllers!=null){
            favoriteMyFollowerSerllers.removeAllItems();
        }
        jsonService.get(configService.getFavoriteMyFollowerSellersIdsUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            try {
                                JSONObject jsonFavoriteMyFollowerIds = (JSONObject) args.getJson();

                                JSONArray favoriteMyFollowerIds = jsonFavoriteMyFollowerIds
                                        .getJSONArray("Result");

                                if (null == myFavoriteMyFollowerSerllersIds) {
                                    myFavoriteMyFollowerSerllersIds = new DataList<MyFollowerId>();
                                }
                                myFavoriteMyFollowerSerllersIds.removeAllItems();
                                for (int i = 0; i < favoriteMyFollowerIds.length(); i++) {
                                    // getString keeps each id as text, unlike the favorite-live
                                    // ids, which are stringified by concatenation.
                                    myFavoriteMyFollowerSerllersIds
                                            .addItem(new MyFollowerId(
                                                    favoriteMyFollowerIds
                                                            .getString(i)));
                                }

                            } catch (JSONException e) {
                                Logger.error(e);
                                messageService
                                        .send(null,
                                                "msg://home_favorite_my_follower_id_loaded");
                            }
                            // The handler is the sender on success; failure adds error text to the
                            // same topic.
                            messageService
                                    .send(this,
                                            "msg://home_favorite_my_follower_id_loaded");
                        } else {
                            messageService
                                    .send(this,
                                            "msg://home_favorite_my_follower_id_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }

                });
    }
    /**
     * False while no ids have arrived; otherwise true once the offset reaches the id count, e.g.
     * offset 20 with 17 ids.
     */
    @Override
    public boolean isFavoriteMyFollowerSellersLoaded(){
        boolean temp=false;
        if (myFavoriteMyFollowerSerllersIds == null) {
            temp=false;
        } else if (myFavoriteMyFollowerIdsOffset >= myFavoriteMyFollowerSerllersIds
                .getItemCount()) {
            temp=true;
        }
        return temp;
    }
    /**
     * Empties the favorite seller id list in place; it must have been created by
     * getFavoriteMyFollowerSellersListIds.
     */
    @Override
    public void removeFavoriteMyFollowerSellersListIds() {
        myFavoriteMyFollowerSerllersIds.removeAllItems();
    }
    
    /**
     * Returns the id at index 0, or null when none are held.
     */
    @Override
    public String loadFavoriteMyFollowerSellersLastIds() {
        return (null != myFavoriteMyFollowerSerllersIds && myFavoriteMyFollowerSerllersIds.getItemCount() > 0) ? myFavoriteMyFollowerSerllersIds
                .getItem(0).getMyFollowerId() : null;
    }
    
    /**
     * Posts the next window of favorite seller ids and adds the sellers returned; an empty window
     * reports all-loaded without a request.
     */
    @Override
    public void refreshFavoriteLiveMyFollowerSellersList() {
        IDataList<MyFollowerId> refreshMyFollowerSellersIds = getRefreshingMyFavoriteMyFollowerSerllersIds();
        if (refreshMyFollowerSellersIds.getItemCount() == 0) {
            messageService
                    .send(null,
                            "msg://home_favorite_my_follower_loadedall_or_fail");
        } else {
            JSONObject obj = new JSONObject();

            try {
                JSONArray seIds = new JSONArray();
                for (int i = 0; i < refreshMyFollowerSellersIds
                        .getItemCount(); i++) {
                    seIds.put(refreshMyFollowerSellersIds.getItem(i)
                            .getMyFollowerId());
                }
                // Seller ids are sent as strings under SellerIds, and no user id is included in
                // this body.
                obj.put("SellerIds", seIds);
            } catch (Exception e) {
                Logger.error(e);
            }

            Logger.debug(obj.toString());

            String fullUrl = configService
                    .getFavoriteMyFollowerSellerByIdsUrl();

            jsonService.post(fullUrl, obj, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(Object sender,
                                JsonEventArgs eventArgs) {
                            Logger.debug(eventArgs.getResponse());
                            Conclusion c = JsonUtil.fromJson(
                                    eventArgs.getResponse(), Conclusion.class);
                            if (c != null && c.isStatusOK()) {
                                String time = c.getServerTime();
                                List<Follower> lstMyFollows = JsonUtil
                                        .fromJsonToList(c.getContent()
                                                .getAsJsonArray(),
                                                Follower.class);
                                // Offset zero replaces the seller list; later offsets append in
                                // one batch change.
                                if (myFavoriteMyFollowerIdsOffset == 0) {
                                    favoriteMyFollowerSerllers = new DataList<Follower>(
                                            lstMyFollows);
                                } else {
                                    favoriteMyFollowerSerllers
                                            .beginBatchChange();
                                    for (Follower item : lstMyFollows) {
                                        favoriteMyFollowerSerllers.addItem(item);
                                    }
                                    favoriteMyFollowerSerllers.endBatchChange();
                                }
                                
                                // An empty page reports all-loaded and keeps the offset; at offset
                                // zero the list has still been replaced by the empty result.
                                if(lstMyFollows.isEmpty()){
                                    messageService
                                    .send(null,
                                            "msg://home_favorite_my_follower_loadedall_or_fail");
                                }else{
                                    if (myFavoriteMyFollowerIdsOffset == 0) {
                                        messageService
                                                .send(time,
                                                        "msg://home_favorite_my_follower_loaded");
                                    } else {
                                        messageService
                                                .send(time,
                                                        "msg://home_favorite_my_follower_loaded",
                                                        "");
                                    }
                                    // Advanced only after a non-empty page.
                                    myFavoriteMyFollowerIdsOffset += 10;
                                }
                                
                            } else {
                                messageService
                                        .send(null,
                                                "msg://home_favorite_my_follower_fail",
                                                TipHelper.getErrorMessage(c));
                            }
                        }
                    });

        }
    }
    
    
    
    /**
     * Returns the favorite products, or null before the first successful page.
     */
    @Override
    public DataList<ProductItem> getFavoriteProductListData() {
        return favoriteProducts;
    }
      //FavoriteProductIds
    private IDataList<ProductId> getRefreshingFavoriteProductIds() {
        // Ten-item view over myFavoriteProductIds starting at myFavoriteProductIdsOffset.
        DataListView<ProductId> refreshingLives = new DataListView<ProductId>(myFavoriteProductIds);
        refreshingLives.setLimit(10);
        refreshingLives.setOffset(myFavoriteProductIdsOffset);
        IDataList<ProductId> refreshingProdIds = refreshingLives.getData();
        return refreshingProdIds;
    }
    
    /**
     * First phase for favorite products: resets the window offset and empties favoriteProducts in
     * place before fetching the ids.
     */
    @Override
    public void getFavoriteProductListIds() {
        myFavoriteProductIdsOffset=0;
        if(favoriteProducts!=null){
            favoriteProducts.removeAllItems();
        }
        jsonService.get(configService.getFavoriteProductListIdsUrl(), null,
                new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            try {
                                JSONObject jsonFavoriteIds = (JSONObject) args.getJson();

                                JSONArray favoriteProductIds = jsonFavoriteIds
                                        .getJSONArray("Result");

                                if (null == myFavoriteProductIds) {
                                    myFavoriteProductIds = new DataList<ProductId>();
                                }
                                myFavoriteProductIds.removeAllItems();
                                for (int i = 0; i < favoriteProductIds.length(); i++) {
                                    // Ids are stored as strings by concatenation and turned back
                                    // into integers when a window is posted.
                                    myFavoriteProductIds
                                            .addItem(new ProductId(
                                                    favoriteProductIds.get(i)
                                                            + ""));
                                }

                            } catch (JSONException e) {
                                Logger.error(e);
                                messageService
                                        .send(null,
                                                "msg://home_favorite_product_id_loaded");
                            }
                            messageService
                                    .send(this,
                                            "msg://home_favorite_product_id_loaded");
                        } else {
                            // Unlike the two sibling id loaders, failure here sends a null sender
                            // rather than the handler.
                            messageService
                                    .send(null,
                                            "msg://home_favorite_product_id_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }

                });
    }
    /**
     * False while no ids have arrived; otherwise true once the offset reaches the id count.
     */
    @Override
    public boolean isFavoriteProductLoaded(){
        boolean temp=false;
        if (myFavoriteProductIds == null) {
            temp=false;
        } else if (myFavoriteProductIdsOffset >=myFavoriteProductIds.getItemCount()) {
            temp=true;
        }
        return temp;
    }
    /**
     * Empties the favorite product id list in place; getFavoriteProductListIds must have created
     * it first.
     */
    @Override
    public void removeFavoriteProductListIds() {
        myFavoriteProductIds.removeAllItems();
    }
    
    /**
     * Returns the id at index 0, or null when none are held.
     */
    @Override
    public String getFavoriteProductLastListIds() {
        return (null != myFavoriteProductIds && myFavoriteProductIds.getItemCount() > 0) ? myFavoriteProductIds
                .getItem(0).getProductId() : null;
    }
    
    /**
     * Posts the next window of favorite product ids and adds the products returned; an empty
     * window reports all-loaded without a request.
     */
    @Override
    public void refreshFavoriteProductList() {
        IDataList<ProductId> refreshProdIds = getRefreshingFavoriteProductIds();
        if (refreshProdIds.getItemCount() == 0) {
            messageService
                    .send(null,
                            "msg://home_favorite_product_loadedall_or_fail");
        } else {
            JSONObject obj = new JSONObject();
            try {
                JSONArray pdIds = new JSONArray();
                for (int i = 0; i < refreshProdIds.getItemCount(); i++) {
                    // Each stored string id is converted back to an integer for the request.
                    int temp = Convert.toInteger(refreshProdIds.getItem(i)
                            .getProductId());
                    pdIds.put(temp);
                }
                // The ids go out under Pids along with the user id.
                obj.put("Pids", pdIds);
                obj.put("UserId", accountService.getUserId());
            } catch (Exception e) {
                Logger.error(e);
            }

            Logger.debug(obj.toString());

            String fullUrl = configService.getFavoriteProductListByIdsUrl();

            jsonService.post(fullUrl, obj, null,
                    new IEventHandler<JsonEventArgs>() {
                        public void process(Object sender, JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            Conclusion c = JsonUtil.fromJson(
                                    args.getResponse(), Conclusion.class);
                            if (c != null && c.isStatusOK()) {
                                String time = c.getServerTime();
                                List<ProductItem> lstMyFollowProdeucts = JsonUtil
                                        .fromJsonToList(c.getContent()
                                                .getAsJsonArray(),
                                                ProductItem.class);

                                // Offset zero replaces favoriteProducts; later offsets append in
                                // one batch change.
                                if (myFavoriteProductIdsOffset == 0) {
                                    favoriteProducts = new DataList<ProductItem>(
                                            lstMyFollowProdeucts);
                                } else {
                                    favoriteProducts.beginBatchChange();
                                    for (ProductItem item : lstMyFollowProdeucts) {
                                        favoriteProducts.addItem(item);
                                    }
                                    favoriteProducts.endBatchChange();
                                }

                                // An empty page reports all-loaded without moving the offset.
                                if(lstMyFollowProdeucts.isEmpty()){
                                    messageService
                                    .send(null,
                                            "msg://home_favorite_product_loadedall_or_fail");
                                }else{
                                    
                                    if (myFavoriteProductIdsOffset == 0) {
                                        messageService
                                                .send(time,
                                                        "msg://home_favorite_product_loaded");
                                    } else {
                                        messageService
                                                .send(time,
                                                        "msg://home_favorite_product_loaded",
                                                        "");
                                    }
                                    // Advanced only after a non-empty page, so a window is asked
                                    // for again until it returns items.
                                    myFavoriteProductIdsOffset += 10;
                                }
                            } else {
                                messageService
                                        .send(null,
                                                "msg://home_favorite_product_fail",
                                                TipHelper.getErrorMessage(c));
                            }
                        }
                    });

        }
    }
    
    
    /**
     * Deletes a favorite live by ActivityId; success echoes the LiveItem as sender, failure sends
     * null, so a listener cannot tell from the sender which item failed.
     */
    @Override
    public void removeFavoriteLive(final LiveItem living) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ActivityId", living.getActivityId());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getDeleteFavoriteLiveUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(living,
                                            "msg://home_favorite_delete_Live_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://home_favorite_delete_Live_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    
    /**
     * Deletes a favorite product by ProductId; success echoes the ProductItem, failure sends null
     * with error text.
     */
    @Override
    public void removeFavoriteProduct(final ProductItem favoriteProduct) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ProductId", favoriteProduct.getProductId());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getDeleteFavoriteProductUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService
                                    .send(favoriteProduct,
                                            "msg://home_favorite_delete_Product_loaded");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://home_favorite_delete_Product_loaded",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    
    /**
     * Asks which coupons apply to a purchase described by seller, unit price, amount and product,
     * caching the result in myCoupons.
     */
    @Override
    public void loadMyCoupons(int sellerId, int price, int buyCount,
            String productId) {
        Map<String, String> maps = new HashMap<String, String>();
        // Every value goes out as a query string; e.g. sellerId 7, price 120 and buyCount 2 send
        // SellerId=7, ProductPrice=120 and ProductAmount=2.
        maps.put("SellerId", String.valueOf(sellerId));
        maps.put("ProductPrice", String.valueOf(price));
        maps.put("ProductAmount", String.valueOf(buyCount));
        maps.put("ProductId", productId);
        String url = HttpHelper.getFullUrl(configService.getMyCouponsUrl(), maps);
        
        jsonService.get(url, null,new IEventHandler<JsonEventArgs>() {
        public void process(Object sender, JsonEventArgs args) {
        Logger.debug(args.getResponse());
        Conclusion conclusion = JsonUtil.fromJson(
                args.getResponse(), Conclusion.class);
        if (conclusion != null && conclusion.isStatusOK()) {
            List<MyCoupon> mycouponList = JsonUtil.fromJsonToList(conclusion
                    .getContent().getAsJsonArray(),
                    MyCoupon.class);
            // Replaced only on success; a failure keeps the previous coupons and reports error
            // text on the same topic.
            myCoupons = new DataList<MyCoupon>(
                    mycouponList);
            messageService.send(null, "msg://get_my_coupons");

        } else {
            messageService.send(null,
                    "msg://get_my_coupons",
                    TipHelper.getErrorMessage(conclusion));
        }
    }
});
    }
    
    /**
     * Returns the coupons from the last successful loadMyCoupons, or null before one.
     */
    @Override
    public DataList<MyCoupon> getMyCoupons() {
        return myCoupons;
    }
    /**
     * Id-only form of addLiveToFavorate with its own topic; since no item is at hand, the sender
     * is null on both outcomes.
     */
    @Override
    public void addLiveToFavorate(String liveId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ActivityId", liveId);
        jsonService.post(configService.getAddFavorateUrl(), obj.toString(),null,
        new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    messageService.send(null, "msg://add_live_to_favorates_productsbylive");
                } else {
                    messageService.send(null, "msg://add_live_to_favorates_productsbylive",
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Id-only form of removeLiveFromFavorate with its own topic and a null sender on both
     * outcomes.
     */
    @Override
    public void removeLiveFromFavorate(String liveId) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ActivityId", liveId);
        jsonService.post(configService.getDeleteFavoriteLiveUrl(),
                obj.toString(), null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            messageService.send(null, "msg://remove_live_from_favorates_productsbylive");
                        } else {
                            messageService.send(null, "msg://remove_live_from_favorates_productsbylive",
                                            TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });

    }
    /**
     * Adds a product to favorites through getAddFavoriteProductUrl, a different config getter from
     * the getAddFavorateProductUrl used by the other two product-favorite adders, posting an
     * org.json object.
     */
    @Override
    public void addProductToFavorate(final ProductItem product) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ProductId", product.getProductId());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getAddFavoriteProductUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService.send(product,
                                    "msg://add_product_to_favorates_productsbylive");
                        } else {
                            messageService.send(product,
                                    "msg://add_product_to_favorates_productsbylive",
                                    TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    
    /**
     * Removes a product from favorites, echoing the ProductItem as sender on both outcomes.
     */
    @Override
    public void removeProductFromFavorate(final ProductItem product) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ProductId", product.getProductId());
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getDeleteFavoriteProductUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {
                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            messageService.send(product,
                                    "msg://remove_product_from_favorates_productsbylive");
                        } else {
                            messageService.send(product,
                                    "msg://remove_product_from_favorates_productsbylive",
                                    TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    
    /**
     * Posts feedback content with the client version and a fixed ClientType of 2.
     */
    @Override
    public void addSuggest(String content,String version) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Content", content);
            obj.put("Version", version);
            obj.put("ClientType", 2);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug(obj.toString());
        jsonService.post(configService.getSuggestUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            String time = c.getServerTime();
                            JSONObject json = (JSONObject) args.getJson();
                            String strResult = JsonHelper.selectString(json, "Result");
                            boolean result = false;
                            // Only a Result of exactly true is announced; any other successful
                            // Result sends nothing, while a failed status sends the topic with
                            // error text.
                            if (strResult.equals("true")) {
                                result = true;
                            }
                            if (result) {
                                messageService.send(
                                        time,
                                        "msg://get_feed_back_loaded");
                            }
                        } else {
                            messageService.send(null,
                                    "msg://get_feed_back_loaded",
                                    TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    /**
     * Returns the replies to the user, or null before the first successful load.
     */
    @Override
    public DataList<Message> loadReplyCommentsListData(){
        return replyComments;
    }
    
    /**
     * Loads the first ten replies to the user and replaces replyComments, with the server time as
     * sender on success.
     */
    @Override
    public void getReplyCommentsList(){
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("CommentNum", "10");
        maps.put("LastCommentId", "");// 第一次加载，默认传空
        String url = HttpHelper.getFullUrl(configService.getReplyCommentsUrl(), maps);
        jsonService.get(url, null, 
                        new IEventHandler<JsonEventArgs>() {
                            public void process(Object sender, JsonEventArgs args) {
                                Logger.debug(args.getResponse());
                                Conclusion conclusion = JsonUtil.fromJson(
                                        args.getResponse(), Conclusion.class);
                                if (conclusion != null
                                        && conclusion.isStatusOK()) {
                                    String time = conclusion.getServerTime();
                                    List<Message> lst = JsonUtil
                                            .fromJsonToList(conclusion
                                                    .getContent()
                                                    .getAsJsonArray(),
                                                    Message.class);
                                    // Replaced rather than refilled, so holders of the previous
                                    // list keep the old items.
                                    replyComments = new DataList<Message>(lst);
                                    messageService
                                            .send(time,
                                                    "msg://comment_to_me_loaded");
                                } else {
                                    messageService
                                            .send(null,
                                                    "msg://comment_to_me_fail",
                                                    TipHelper.getErrorMessage(conclusion));
                                }
                            }

                        });
    }
    /**
     * Appends the next ten replies after the last one held; getReplyCommentsList must have created
     * the list first.
     */
    @Override
    public void refreshReplyCommentsList(){
        String lastCommentId = null;// CommentId
        // The cursor is mReplyInfo.mCommentId of the last message converted with toString, so the
        // last message needs both its reply info and its comment id.
        if (replyComments.getItemCount() > 0) {
            lastCommentId = replyComments
                    .getItem(replyComments.getItemCount() - 1).mReplyInfo.mCommentId
                    .toString();
        }

        // With no cursor no request is made and all-loaded is reported.
        if (lastCommentId == null) {
            messageService
                    .send(null,
                            "msg://comment_to_me_loadedall_or_fail");
        } else {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("CommentNum", "10");
            maps.put("LastCommentId", lastCommentId);// 不是第一次加载，传上次的CommentId
            final String url = HttpHelper.getFullUrl(
                    configService.getReplyCommentsUrl(), maps);
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                public void process(Object sender, JsonEventArgs args) {
                    Logger.debug(args.getResponse());
                    Conclusion conclusion = JsonUtil.fromJson(
                            args.getResponse(), Conclusion.class);
                    if (conclusion != null && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        List<Message> lst = JsonUtil.fromJsonToList(conclusion
                                .getContent().getAsJsonArray(), Message.class);
                        if (lst.isEmpty()) {
                            messageService
                                    .send(null,
                                            "msg://comment_to_me_loadedall_or_fail");
                        } else {
                            // New replies are appended in one batch change.
                            if (replyComments != null) {
                                replyComments.beginBatchChange();
                                for (Message s : lst) {
                                    replyComments.addItem(s);
                                }
                                replyComments.endBatchChange();
                            }
                            // The extra empty string marks an appended page.
                            messageService
                                    .send(time,
                                            "msg://comment_to_me_loaded",
                                            "");
                        }
                    } else {
                        messageService
                                .send(null,
                                        "msg://comment_to_me_loadedall_or_fail",
                                        TipHelper.getErrorMessage(conclusion));
                    }
                }
            });
        }
    }
    /**
     * Returns the user's published comments, or null before the first successful load.
     */
    @Override
    public DataList<Message> loadPublishCommentsListData(){
        return publishComments;
    }
    
    /**
     * Loads the first ten of the user's published comments and replaces publishComments.
     */
    @Override
    public void getPublishCommentsList(){
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("CommentNum", "10");
        maps.put("LastCommentId", "");// 第一次加载，默认传空
        String url = HttpHelper.getFullUrl(configService.getPublishCommentsUrl(), maps);
        jsonService.get(url, null, 
            new IEventHandler<JsonEventArgs>() {
                public void process(Object sender, JsonEventArgs args) {
                    Logger.debug(args.getResponse());
                    Conclusion conclusion = JsonUtil.fromJson(
                            args.getResponse(), Conclusion.class);
                    if (conclusion != null
                            && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        List<Message> lst = JsonUtil
                                .fromJsonToList(conclusion
                                        .getContent()
                                        .getAsJsonArray(),
                                        Message.class);
                        publishComments = new DataList<Message>(lst);
                        messageService
                                .send(time,
                                        "msg://comment_me_send_loaded");
                    } else {
                        messageService
                                .send(null,
                                        "msg://comment_me_send_fail",
                                        TipHelper.getErrorMessage(conclusion));
                    }
                }

            });
    }
    
    /**
     * Fetches only the newest published comment and sends it as sender without touching
     * publishComments.
     */
    @Override
    public void getNewestPublishComment(){
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("CommentNum", "1");
        maps.put("LastCommentId", "");// 第一次加载，默认传空
        String url = HttpHelper.getFullUrl(configService.getPublishCommentsUrl(), maps);
        jsonService.get(url, null, 
                        new IEventHandler<JsonEventArgs>() {
                            public void process(Object sender, JsonEventArgs args) {
                                Logger.debug(args.getResponse());
                                Conclusion conclusion = JsonUtil.fromJson(
                                        args.getResponse(), Conclusion.class);
                                if (conclusion != null
                                        && conclusion.isStatusOK()) {
                                    List<Message> lst = JsonUtil
                                            .fromJsonToList(conclusion
                                                    .getContent()
                                                    .getAsJsonArray(),
                                                    Message.class);
                                    // An OK response with no comment is reported like a failure,
                                    // with error text taken from that OK Conclusion.
                                    if(lst.size() > 0){
                                        messageService.send(lst.get(0),                                               
                                                    "msg://comment_get_newest_me_send_loaded");
                                    }else {
                                        messageService
                                            .send(null,
                                                    "msg://comment_get_newest_me_send_loaded",
                                                    TipHelper.getErrorMessage(conclusion));
                                    }
                                } else {
                                    messageService
                                            .send(null,
                                                    "msg://comment_get_newest_me_send_loaded",
                                                    TipHelper.getErrorMessage(conclusion));
                                }
                            }

                        });
    }
    /**
     * Appends the next ten published comments after the last one held; getPublishCommentsList must
     * have created the list first.
     */
    @Override
    public void refreshPublishCommentsList(){
        String lastCommentId = null;// CommentId
        // The cursor comes from the last message's nested reply info, as in
        // refreshReplyCommentsList.
        if (publishComments.getItemCount() > 0) {
            lastCommentId = publishComments
                    .getItem(publishComments.getItemCount() - 1).mReplyInfo.mCommentId
                    .toString();
        }

        if (lastCommentId == null) {
            messageService
                    .send(null,
                            "msg://comment_me_send_loadedall_or_fail");
        } else {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("CommentNum", "10");
            maps.put("LastCommentId", lastCommentId);// 不是第一次加载，传上次的CommentId
            final String url = HttpHelper.getFullUrl(
                    configService.getPublishCommentsUrl(), maps);
            jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
                public void process(Object sender, JsonEventArgs args) {
                    Logger.debug(args.getResponse());
                    Conclusion conclusion = JsonUtil.fromJson(
                            args.getResponse(), Conclusion.class);
                    if (conclusion != null && conclusion.isStatusOK()) {
                        String time = conclusion.getServerTime();
                        List<Message> lst = JsonUtil.fromJsonToList(conclusion
                                .getContent().getAsJsonArray(), Message.class);
                        if (lst.isEmpty()) {
                            messageService
                                    .send(null,
                                            "msg://comment_me_send_loadedall_or_fail");
                        } else {
                            // Appended in one batch change, with the extra empty string marking an
                            // appended page.
                            if (publishComments != null) {
                                publishComments.beginBatchChange();
                                for (Message s : lst) {
                                    publishComments.addItem(s);
                                }
                                publishComments.endBatchChange();
                            }
                            messageService.send(time,
                                            "msg://comment_me_send_loaded",
                                            "");
                        }
                    } else {
                        messageService
                                .send(null,
                                        "msg://comment_me_send_loadedall_or_fail",
                                        TipHelper.getErrorMessage(conclusion));
                    }
                }
            });
        }
    }
    
    /**
     * Page-number paging, ten per page, unlike the cursor and id-window schemes above; nothing is
     * cached here, the parsed page is the sender for the caller to keep.
     */
    @Override
    public void getMyShareOrderList(final int pageIndex) {
        String url = configService.getMyShareOrderListUrl();// 设置Url
        Map<String, String> maps = new HashMap<String, String>();// 设置传参
        maps.put("PageIndex", "" + pageIndex);
        maps.put("PageSize", "10");
        String fullUrl = HttpHelper.getFullUrl(url, maps);
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                // 解析返回值
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                // 判断返回值
                if (conclusion != null && conclusion.isStatusOK()) {
                    List<ShareOrder> lst = JsonUtil.fromJsonToList(conclusion
                            .getContent().getAsJsonArray(), ShareOrder.class);
                    if (lst.size() == 0 && pageIndex == 1) {// 成功加载列表第一页但为零
                        messageService
                                .send(null,
                                        "msg://my_share_order_list_loaeded");
                    } else {
                        // A later page with no entries is sent as an empty list rather than null,
                        // so listeners can tell the end of the list from an empty first page.
                        messageService
                                .send(lst,
                                        "msg://my_share_order_list_loaeded");
                    }
                } else {
                    messageService
                            .send(null,
                                    "msg://my_share_order_list_loaeded",
                                    TipHelper.getErrorMessage(conclusion));
                }
            }
        });

    }
    
    /**
     * Page-number paging with five entries per page; the parsed page is the sender and nothing is
     * cached.
     */
    @Override
    public void getShareOrderDynamicList(int pageIndex) {
        String url = configService.getShareOrderDynamicListUrl();// 设置Url
        Map<String, String> maps = new HashMap<String, String>();// 设置传参
        maps.put("PageIndex", "" + pageIndex);
        maps.put("PageSize", "5");
        String fullUrl = HttpHelper.getFullUrl(url, maps);
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                // 解析返回值
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    List<MyShareOrderDynamic> lst = JsonUtil
                            .fromJsonToList(conclusion.getContent()
                                    .getAsJsonArray(), MyShareOrderDynamic.class);
                    messageService
                            .send(lst,
                                    "msg://my_share_order_list_dynamic_loaeded");
                } else {
                    messageService.send(null,
                            "msg://my_share_order_list_dynamic_loaeded",
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });

    }
    /**
     * Builds the share-order body from the user, order, seller, price, country, pictures,
     * description and tags, and sends the created OrderShowId as sender.
     */
    @Override
    public void loadSubmitShowResult(String orderId,
            String sellerId,
            String price,
            String sellerCountryName,
            String brand,
            List<String> uploadedUrls,
            String description,
            List<String> tags) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("OrderId", orderId);
            obj.put("SellerId", sellerId);
            obj.put("Price", price);
            obj.put("CountryName", sellerCountryName);
            // The single brand is wrapped in a one-element array, while picture URLs and tags
            // become arrays in list order.
            JSONArray ja_brand = new JSONArray();
            ja_brand.put(brand);
            obj.put("Brand",ja_brand);
            JSONArray ja_pic = new JSONArray();
            for(String url :uploadedUrls){
                ja_pic.put(url);
            }
            obj.put("Pics", ja_pic);
            obj.put("Desc", description);
            JSONArray ja_tag = new JSONArray();
            for(String tagItem :tags){
                ja_tag.put(tagItem);
            }
            obj.put("Tag", ja_tag);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug(obj.toString());
        jsonService.post(configService.getCreateShowUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.error(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            
                            JSONObject json = (JSONObject) args.getJson();
                            String Result = JsonHelper.selectString(json, "Result/OrderShowId");
                            messageService
                                    .send(Result,
                                            "msg://create_show_completed");
                        } else {
                            messageService.send(null,
                                    "msg://create_show_completed",
                                    TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    /**
     * Likes a special of the given type for the current user and sends the parsed ToLikeResult as
     * sender.
     */
    @Override
    public void toLikeSpical(String SpecialId,int spicalType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("SpecialId", SpecialId);
            obj.put("Type", spicalType);
            obj.put("UserId", accountService.getUserId());
        } catch (JSONException e) {
            Logger.error(e);
        }
        jsonService.post(configService.getToLikeSpecialUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            JSONObject json = (JSONObject) args.getJson();
                            // Result is read as a string and handed to JsonUtil.fromJson for a
                            // second parse into ToLikeResult.
                            String Result = JsonHelper.selectString(json,
                                    "Result");
                            ToLikeResult toLikeResult = JsonUtil.fromJson(
                                    Result, ToLikeResult.class);

                            messageService
                                    .send(toLikeResult,
                                            "msg://liken_succ_or_fail");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://liken_succ_or_fail",
                                            TipHelper.getErrorMessage(c));
                        }
                    }

                });
    }
    /**
     * Fetches whether the user liked a special; this and the share-order status query share one
     * topic, so the topic alone does not say which kind of item answered.
     */
    @Override
    public void getLikeStatusForSpical(String SpecialId) {// 专题是否喜欢过
        String url = configService.getLikeForSpeciaInfolUrl();// 设置Url
        Map<String, String> maps = new HashMap<String, String>();// 设置传参
        maps.put("SpecialId", SpecialId + "");
        String fullUrl = HttpHelper.getFullUrl(url, maps);// 设置服务器url
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                // 解析返回值
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                // 判断返回值
                if (conclusion != null && conclusion.isStatusOK()) {
                    JSONObject json = (JSONObject) args.getJson();
                    String resultStr = JsonHelper.selectString(json, "Result");
                    ToLikeResult result = JsonUtil.fromJson(resultStr, ToLikeResult.class);
                    
                    messageService.send(result, "msg://get_like_status_succ_fail");

                } else {
                    messageService.send(null, "msg://get_like_status_succ_fail",
                             TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    /**
     * Like-status query for a share order by OrderShowId, answered on the same topic as the
     * special query.
     */
    @Override
    public void getLikeStatusForShareOrder(String shareOrderId) {
        String url = configService.getLikeForShareOrderInfoUrl();// 设置Url
        Map<String, String> maps = new HashMap<String, String>();// 设置传参
        maps.put("OrderShowId", "" + shareOrderId);
        String fullUrl = HttpHelper.getFullUrl(url, maps);// 设置服务器url
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                // 解析返回值
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                // 判断返回值
                if (conclusion != null && conclusion.isStatusOK()) {
                    JSONObject json = (JSONObject) args.getJson();
                    String resultStr = JsonHelper.selectString(json, "Result");
                    ToLikeResult result = JsonUtil.fromJson(resultStr, ToLikeResult.class);
                    
                    messageService.send(result, "msg://get_like_status_succ_fail");
                } else {
                    messageService.send(null, "msg://get_like_status_succ_fail",
                             TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Likes a share order for the current user, answering on the same topic as toLikeSpical.
     */
    @Override
    public void toLikeShareOrder(String shareOrderId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("OrderShowId", shareOrderId);
            obj.put("UserId", accountService.getUserId());// 设置传参
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonService.post(configService.getToLikeShareOrderUrl(), obj,
                null, new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion c = JsonUtil.fromJson(args.getResponse(),
                                Conclusion.class);
                        if (c != null && c.isStatusOK()) {
                            JSONObject json = (JSONObject) args.getJson();
                            String Result = JsonHelper.selectString(json,
                                    "Result");
                            ToLikeResult toLikeResult = JsonUtil.fromJson(
                                    Result, ToLikeResult.class);

                            messageService
                                    .send(toLikeResult,
                                            "msg://liken_succ_or_fail");
                        } else {
                            messageService
                                    .send(null,
                                            "msg://liken_succ_or_fail",
                                            TipHelper.getErrorMessage(c));
                        }
                    }
                });
    }
    /**
     * Asks for a pay-password code by user, phone and send type; the response is only logged and
     * no topic is sent.
     */
    @Override
    public void LoadResendInvilidateCode(String userId,String phone,String sendType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", userId);
            obj.put("Phone", phone);
            obj.put("SendType", sendType);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug(obj.toString());
        jsonService.post(configService.getPayPasswordInvalidateUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                    }
                });
    }
    /**
     * Asks whether the user has a bound phone; success sends the Result/BindMobile value as
     * sender, failure the handler with error text.
     */
    @Override
    public void  LoadBindMobileByUserId() {// 判断是否已绑定手机
        Map<String, String> maps = new HashMap<String, String>();// 设置传参,不用传参
        String fullUrl = HttpHelper.getFullUrl(configService.getBindMobileByUserIdUrl(), maps);// 设置服务器url
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                // 解析返回值
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                if (conclusion != null && conclusion.isStatusOK()) {
                    JSONObject json = (JSONObject) args.getJson();
                    String resultBindMobile = JsonHelper.selectString(json, "Result/BindMobile");
                    messageService.send(resultBindMobile, 
                                            "msg://get_bind_mobile_by_userid_loaded");
                } else {
                    messageService.send(this, 
                                        "msg://get_bind_mobile_by_userid_loaded", 
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    //提交验证码
    @Override
    public void  LoadConfirmMobileCode(String userId,String phone,String validateCode,String deviceToken) {
        // Confirms a phone code for the user and sends the returned Result/UserId as sender;
        // failure sends null with error text.
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", userId);
            obj.put("Phone", phone);
            obj.put("ValidateCode", validateCode);
            obj.put("DeviceToken", deviceToken);
        } catch (Exception e) {
            Logger.error(e);
        }
        Logger.debug(obj.toString());
        jsonService.post(configService.getConfirmMobileCodeUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            JSONObject json = (JSONObject) args.getJson();
                            String userid= JsonHelper.selectString(json, "Result/UserId");
                            messageService.send(userid, "msg://set_pay_password_invalidate_activity_loaded");
                        } else {
                            messageService.send(null, "msg://set_pay_password_invalidate_activity_loaded", 
                                    TipHelper.getErrorMessage(conclusion));
                            
                        }
                    }
                });
    }
    /**
     * Changes the trading password given the old and new one and reports a Boolean sender.
     */
    @Override
    public void LoadChangTradingPassword(String userId,String oldPassword,String newPassword) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", userId);
            obj.put("OldPassword", oldPassword);
            obj.put("NewPassword", newPassword);
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getChangTradingPasswordUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            String isModifyResult;
                            boolean isModify;
                            JSONObject json = (JSONObject) args.getJson();
                            isModifyResult = JsonHelper.selectString(json, "Result/ModifyResult");
                            // Result/ModifyResult must be exactly the string true for the sender
                            // to be true; True or 1 yield false.
                            isModify = isModifyResult.equals("true");
                            messageService.send(isModify, "msg://chang_trading_password_loaded");
                        } else {
                            messageService.send(null, "msg://chang_trading_password_loaded", TipHelper.getErrorMessage(conclusion));
                        }
                    }
        });
    }
    /**
     * Asks whether the user logged in through a third party; Result/IsThirdLogin equal to the
     * string true gives a true sender, and failure sends the handler with error text.
     */
    @Override
    public void LoadIsThirdLogin() {
        Map<String, String> maps = new HashMap<String, String>();// 设置传参,不用传参
        String fullUrl = HttpHelper.getFullUrl(configService.getIsThirdLoginUrl(), maps);// 设置服务器url
        jsonService.get(fullUrl, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(),
                        Conclusion.class);
                // 判断返回值
                if (conclusion != null && conclusion.isStatusOK()) {
                    String IsThirdResult;
                    boolean isLoginThird;

                    JSONObject json = (JSONObject) args.getJson();
                    IsThirdResult = JsonHelper.selectString(json, "Result/IsThirdLogin");
                    isLoginThird = IsThirdResult.equals("true");// 用来比较两个字符是否相等
                    messageService.send(isLoginThird, "msg://get_is_third_loaded");
                } else {
                    messageService.send(this, "msg://get_is_third_loaded",
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Logs in with the trading password and reports the Boolean outcome as sender with Result/Msg
     * as the extra.
     */
    @Override
    public void LoadTradingPwdLogin(String userId,String phone,String password,String deviceToken){
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", userId);
            obj.put("Phone", phone);
            obj.put("Password", password);
            obj.put("DeviceToken", deviceToken);
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getTradingPwdLoginUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            public void process(Object sender, JsonEventArgs args) {
                Logger.debug(args.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                // 判断返回值
                if (conclusion != null && conclusion.isStatusOK()) {
                    String loginSatus;
                    String Msg;
                    boolean loginResult;
                    JSONObject json = (JSONObject) args.getJson();
                    loginSatus = JsonHelper.selectString(json, "Result/LoginSatus");
                    loginResult = loginSatus.equals("true");// 用来比较两个字符是否相等
                    Msg = JsonHelper.selectString(json, "Result/Msg");
                    messageService.send(loginResult, "msg://trading_pwd_login_loaded",Msg);
                } else {
                    // Failures also send false, so false alone does not separate a refused login
                    // from a failed request; only the extra text differs.
                    messageService.send(false, "msg://trading_pwd_login_loaded",TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
  //第三方注册
    @Override
    public void LoadCreateThirdMobileUser(String userId,String phone,String password,String nickName,String deviceToken) {
        // Creates a mobile user for a third-party account and sends the returned Result/UserId as
        // sender; unlike mobile registration, nothing is passed to accountService.login here.
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", userId);
            obj.put("Phone", phone);
            obj.put("Password", password);
            obj.put("NickName", nickName);
            obj.put("DeviceToken", deviceToken);
        } catch (Exception e) {
            Logger.error(e);
        }
        jsonService.post(configService.getCreateThirdMobileUserUrl(), obj, null,
                new IEventHandler<JsonEventArgs>() {

                    public void process(Object sender, JsonEventArgs args) {
                        Logger.debug(args.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(args.getResponse(), Conclusion.class);
                        if (conclusion != null && conclusion.isStatusOK()) {
                            String thirdUserId;
                            JSONObject json = (JSONObject) args.getJson();
                            thirdUserId = JsonHelper.selectString(json, "Result/UserId");
                            
                            
                            messageService.send(thirdUserId,
                                    "msg://create_third_mobile_user_loaded");
                        } else {
                            messageService.send(null,
                                    "msg://create_third_mobile_user_loaded",
                                    TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }

    /**
     * Loads the user's addresses and sends the parsed list as sender; nothing is cached.
     */
    @Override
    public void loadMyAddresses(){
        jsonService.get(configService.getUserAddressUrl(), null, 
                new IEventHandler<JsonEventArgs>() {
                    @Override
                    public void process(Object sender, JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            List<Address> addresses = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(), Address.class);
                            
                            messageService.send(addresses, "msg://user_addresses_loaded");
                        } else {
                            messageService.send(null, "msg://user_addresses_loaded", TipHelper.getErrorMessage(conclusion));
                        }
                    }
                });
    }
    
    /**
     * Loads a product detail from the same URL as getCurrProductDetail but sends the product as
     * sender on its own topic.
     */
    @Override
    public void loadProductDetailForSaveOrder(String productId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", productId);
        String url = HttpHelper.getFullUrl(configService.getProductDetailUrl(),
                                           params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {

            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclusion != null && conclusion.isStatusOK()) {
                    ProductItem product = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), ProductItem.class);
                    
                    messageService.send(product, "msg://save_order_product_detail_loaded");
                } else {
                    messageService.send(null, 
                                        "msg://save_order_product_detail_loaded",
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }

    // get order detail info
    @Override
    public void loadOrderDetailInfo(String orderId) {
        // Loads an order's detail by OrderId and sends the parsed OrderDetailInfo as sender.
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderId", orderId);
        String url = HttpHelper.getFullUrl(configService.getOrderDetailInfoUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    String serverTime = conclusion.getServerTime();
                    
                    OrderDetailInfo orderDetailInfo = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), OrderDetailInfo.class);
                    
                    // The response's server time is copied onto the model so listeners get it with
                    // the order detail.
                    orderDetailInfo.serverTime = serverTime;
                    
                    messageService.send(orderDetailInfo, "msg://order_detail_info_loaded");
                } else {
                    messageService.send(null, "msg://order_detail_info_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }

    /**
     * Loads the top products of an activity and sends the parsed list as sender.
     */
    @Override
    public void loadTopProductList(String activityId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ActivityId", activityId);
        String url = HttpHelper.getFullUrl(configService.getTopProductListUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {

            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    List<ProductItem> productItemList = JsonUtil.fromJsonToList(conclusion.getContent().getAsJsonArray(),
                                                                                ProductItem.class);
                    
                    messageService.send(productItemList, "msg://products_by_live_order_detail_info_loaded");
                } else {
                    messageService.send(null,
                                        "msg://products_by_live_order_detail_info_loaded",
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }
    
    /**
     * Asks how much gift money applies for a product, seller and amount, reusing the LoginResult
     * model for the answer.
     */
    @Override
    public void loadAviailableRedMoneyByCount(String productId, String sellerId, int buyCount) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductAmount", String.valueOf(buyCount));
        params.put("SellerId", sellerId);
        params.put("ProductId", productId);
        String url = HttpHelper.getFullUrl(configService.getAivialRedMoneyByCountUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    LoginResult result = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), LoginResult.class);
                    
                    messageService.send(result, "msg://available_red_money_loaded");
                } else {
                    messageService.send(null, "msg://available_red_money_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }
    
    /**
     * Has the server recompute an order price from seller, user, product, quantity, gift amount
     * and coupon code.
     */
    @Override
    public void getOrderPrice(String productId, String sellerId, int ProductNum, double UseGiftAmount, String CouponCode) {
        JSONObject obj = new JSONObject();
        
        try {
             obj.put("SellerId", sellerId);
             obj.put("UserId", accountService.getUserId());
             obj.put("ProductId", productId);
             obj.put("ProductNum", ProductNum);
             obj.put("UseGiftAmount", UseGiftAmount);
             obj.put("CouponCode", CouponCode);
        } catch (Exception e) {
            Logger.error(e);
        }
        
        Logger.debug(obj.toString());
        
        jsonService.post(configService.getOrderPriceUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    // The content is read as a plain number, so a content of 199.5 arrives as the
                    // Double 199.5.
                    messageService.send(conclusion.getContent().getAsDouble(), 
                                        "msg://order_price_recomputed");
                } else {
                    messageService.send(null, "msg://order_price_recomputed", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Places an order and sends the new OrderId as sender; failure sends null with error text.
     */
    @Override
    public void loadSaveOrderResult(String productId, int buyCount, String addressId, String leaveword, float redMoney, String orderSpecificId, String couponCode){
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("ProductId", productId);
            obj.put("ProductNum", buyCount);
            obj.put("AddressId", addressId);
            obj.put("LeaveWord", leaveword);
            // The gift amount goes out as a number and the specification id under CatalogId.
            obj.put("UseGiftAmount", redMoney);
            obj.put("CatalogId", orderSpecificId);
            // CouponCode is added only when one was given.
            if(couponCode != null){
                obj.put("CouponCode", couponCode);
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        
        Logger.debug(obj.toString());
        
        jsonService.post(configService.getSaveOrderUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    String orderId = conclusion.getContent().getAsJsonObject().get("OrderId").getAsString();
                    messageService.send(orderId, "msg://save_order_result_loaded");
                } else {
                    messageService.send(null, "msg://save_order_result_loaded", TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Loads an order's close time and coupon info into the nested OrderCloseTimeAndCoupon type and
     * sends it as sender.
     */
    @Override
    public void loadOrderCloseTimeAndCouponsInfo(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderId", orderId);
        String url = HttpHelper.getFullUrl(configService.getOrderCloseTimeAndCouponsUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), 
                                                          Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    PayDepositActivity.OrderCloseTimeAndCoupon orderInfo = 
                            JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), 
                                              PayDepositActivity.OrderCloseTimeAndCoupon.class);
                    
                    messageService.send(orderInfo, 
                                        "msg://order_close_time_and_coupons_loaded");
                } else {
                    messageService.send(null,
                                        "msg://order_close_time_and_coupons_loaded",
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }
    
    /**
     * Same account refresh as loadMyAccountInfo, stored through saveAccountInfo, but announced on
     * the pay-deposit topic.
     */
    @Override
    public void loadMyAccountInfoForPayDeposit() {
        jsonService.get(configService.getAccountInfoUrl(), null, 
                new IEventHandler<JsonEventArgs>() {

                    @Override
                    public void process(Object sender, JsonEventArgs eventArgs) {
                        Logger.debug(eventArgs.getResponse());
                        Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                        
                        if(conclusion != null && conclusion.isStatusOK()) {
                            LoginResult logingresult = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), LoginResult.class);
                            
                            accountService.saveAccountInfo(logingresult.mAvailAmount, logingresult.mGiftAvailAmount, logingresult.mExistsTradingPassword);
                            messageService.send(this, "msg://account_info_for_pay_deposit_loaded");
                        } else {
                            messageService.send(null, 
                                    "msg://account_info_for_pay_deposit_loaded", 
                                    TipHelper.getErrorMessage(conclusion));
                        }
                    }
                    
                });
    }
    
    /**
     * Pays an order's deposit, optionally from the account balance and with a trading password.
     */
    @Override
    public void loadPayDepositResult(String orderId, boolean useBalance, String tradingPasswrod) {
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("OrderId", orderId);
            // UseAccount is the string true or false, not a JSON boolean; TradingPassword is added
            // only when given.
            obj.put("UseAccount", String.valueOf(useBalance));
            if(tradingPasswrod != null) {
                obj.put("TradingPassword", tradingPasswrod);
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getPayDepositUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
               
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    String encryptStr = conclusion.getContent().getAsJsonObject().get("EncryptStr").getAsString();
                    messageService.send(encryptStr, "msg://pay_deposit_loaded");
                } else {
                    // Success hands on the EncryptStr field; failure sends the numeric status code
                    // as sender, or null when the response could not be parsed.
                    messageService.send(conclusion != null ? Integer.valueOf(conclusion.getStatusCode()) : null,
                            "msg://pay_deposit_loaded", 
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Loads balance info for an order, reusing the LoginResult model, and sends it as sender.
     */
    @Override
    public void loadBalanceInfoByOrderId(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderId", orderId);
        String url = HttpHelper.getFullUrl(configService.getBalanceInfoByOrderIdUrl(), params);
        
        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    LoginResult loginResult = JsonUtil.fromJson(conclusion.getContent().getAsJsonObject(), LoginResult.class);
                    
                    messageService.send(loginResult, "msg://balance_info_by_orderid_loaded");
                } else {
                    messageService.send(null, 
                                        "msg://balance_info_by_orderid_loaded",
                                        TipHelper.getErrorMessage(conclusion));
                }
            }
            
        });
    }
    
    /**
     * Pays an order's balance from gift money and account funds, sending the EncryptStr on success
     * and the status code or null on failure.
     */
    @Override
    public void loadPayBalanceResult(String orderId, float redMoney, float moneyOfAccount, String tradingPasswrod) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("OrderId", orderId);
            // Both amounts go out as strings built by String.valueOf, e.g. 12.5f becomes 12.5 and
            // 0f becomes 0.0.
            obj.put("UseGiftAmount", String.valueOf(redMoney));
            obj.put("UseAccount", String.valueOf(moneyOfAccount));
            if(tradingPasswrod != null) {
                obj.put("TradingPassword", tradingPasswrod);
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        
        jsonService.post(configService.getPayBalanceUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
               
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {
                    String encryptStr = conclusion.getContent().getAsJsonObject().get("EncryptStr").getAsString();
                    messageService.send(encryptStr, "msg://pay_balance_loaded");
                } else {
                    messageService.send(conclusion != null ? Integer.valueOf(conclusion.getStatusCode()) : null,
                            "msg://pay_balance_loaded", 
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Posts a new logo URL for the current user; success sends a null sender, failure the status
     * code or null with error text.
     */
    @Override
    public void updateUserLogo(String userLogoUrl) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId", accountService.getUserId());
            obj.put("LogoUrl", userLogoUrl);
        } catch (JSONException e) {
            Logger.error(e);
        }
        
        Logger.debug(obj.toString());
        
        jsonService.post(configService.getUpdateUserLogoUrl(), obj, null, new IEventHandler<JsonEventArgs>() {
            
            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
               
                Conclusion conclusion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(null != conclusion && conclusion.isStatusOK()) {                   
                    messageService.send(null, "msg://update_user_logo");
                } else {
                    messageService.send(conclusion != null ? Integer.valueOf(conclusion.getStatusCode()) : null,
                            "msg://update_user_logo", 
                            TipHelper.getErrorMessage(conclusion));
                }
            }
        });
    }
    
    /**
     * Fetches a validation-code model and sends it as sender; failure sends null with error text.
     */
    @Override
    public void getValidationCode() {
        // getFullUrl receives a null parameter map here, where other no-parameter calls pass an
        // empty map.
        String url = HttpHelper.getFullUrl(configService.getValidationCodeUrl(), null);

        jsonService.get(url, null, new IEventHandler<JsonEventArgs>() {

            @Override
            public void process(Object sender, JsonEventArgs eventArgs) {
                Logger.debug(eventArgs.getResponse());
                
                Conclusion conclustion = JsonUtil.fromJson(eventArgs.getResponse(), Conclusion.class);
                
                if(conclustion != null && conclustion.isStatusOK()){
                    ValidationCodeMode codeMode = JsonUtil.fromJson(conclustion.getContent().getAsJsonObject(), ValidationCodeMode.class);
                    
                    messageService.send(codeMode, "msg://get_validation_code");
                }else {
                    messageService.send(null, "msg://get_validation_code", 
                            TipHelper.getErrorMessage(conclustion));
                }
            }
            
        });
        
    }
    
}
