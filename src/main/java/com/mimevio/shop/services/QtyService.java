/*
 * Keeps the signed-in user's counts for orders, comments, talks, live rooms, show-orders and
 * like-shares in memory, and notifies one optional listener per count whenever a count is set.
 * Counts arrive two ways: refershAllQty pulls them from the URL given by configService through
 * jsonService, and start registers an actor that receives pushed PushItem messages for three
 * commands. Both paths go through the same setters, so every update fires the matching listener.
 * On both paths selfTotal is recomputed as the order plus comment plus talk counts. Pushes can
 * only be handled after start has created the actor.
 */
package com.mimevio.shop.services;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.momock.event.IEventHandler;
import com.momock.service.IJsonService;
import com.momock.util.Logger;
import com.mimevio.shop.models.PushItem;
import com.mimevio.shop.services.actor.Actor;
import com.mimevio.shop.services.actor.ActorMessage;
import com.mimevio.shop.services.actor.IActorService;
import com.mimevio.shop.util.JsonUtil;

import javax.inject.Inject;

public class QtyService implements IQtyService {
    @Inject
    IJsonService jsonService;
    @Inject
    IConfigService configService;
    @Inject
    IAccountService accountService;
    @Inject
    IActorService actorService;
    /**
     * Cached counts are zero until the first refresh or push, and the getters return them without
     * any network call.
     */
    int orderQty;
    int canShowOrderQty;
    int commentQty;
    int myLiveQty;
    int talkQty;
    /**
     * This is a derived value that both update paths set to orderQty + commentQty + talkQty, e.g.
     * 3 + 2 + 1 = 6. It is never taken directly from a server field.
     */
    int selfTotal;
    int likeShareOrderCount;

    /**
     * There is one listener slot per count. Each setter replaces the previous listener, so only
     * the latest registrant is notified, and a null slot leaves that count silent.
     */
    OnQtyChangedListener onOrderQtyChangedListener;
    OnQtyChangedListener onCommentQtyChangedListener;
    OnQtyChangedListener onTalkQtyChangedListener;
    OnQtyChangedListener onMyLiveQtyChangedListener;
    OnQtyChangedListener onSelfLiveQtyChangedListener;
    OnQtyChangedListener onSelfTotalQtyChangedListener;
    OnQtyChangedListener onCanShowOrderQtyChangedListener;
    /**
     * The like-share count has two slots so that two observers can follow it at once;
     * setLikeShareOrderQty fires both, slot one first.
     */
    OnQtyChangedListener onLikeShareOrderCountTotalQtyChangedListener;
    OnQtyChangedListener onLikeShareOrderCountTotalQtyChangedListener2;
    /**
     * The actor is created in start and is null before that.
     */
    Actor<ActorMessage> qtyActor;

    @Override
    public void setOnOrderQtyChangedListener(OnQtyChangedListener onOrderQtyChangedListener) {
        this.onOrderQtyChangedListener = onOrderQtyChangedListener;
    }

    @Override
    public void setOnCommentQtyChangedListener(OnQtyChangedListener onCommentQtyChangedListener) {
        this.onCommentQtyChangedListener = onCommentQtyChangedListener;
    }

    @Override
    public void setOnTalkQtyChangedListener(OnQtyChangedListener onTalkQtyChangedListener) {
        this.onTalkQtyChangedListener = onTalkQtyChangedListener;
    }

    @Override
    public void setOnMyLiveQtyChangedListener(OnQtyChangedListener onMyLiveQtyChangedListener) {
        this.onMyLiveQtyChangedListener = onMyLiveQtyChangedListener;
    }

    @Override
    public void setOnSelfLiveQtyChangedListener(OnQtyChangedListener onSelfLiveQtyChangedListener) {
        this.onSelfLiveQtyChangedListener = onSelfLiveQtyChangedListener;
    }

    @Override
    public void setOnSelfTotalQtyChangedListener(OnQtyChangedListener onSelfTotalQtyChangedListener) {
        this.onSelfTotalQtyChangedListener = onSelfTotalQtyChangedListener;
    }

    @Override
    public void setOnCanShowOrderQtyChangedListener(OnQtyChangedListener onCanShowOrderQtyChangedListener) {
        this.onCanShowOrderQtyChangedListener = onCanShowOrderQtyChangedListener;
    }

    @Override
    public void setOnLikeShareOrderCountTotalQtyChangedListener(OnQtyChangedListener onLikeShareOrderCountTotalQtyChangedListener) {
        this.onLikeShareOrderCountTotalQtyChangedListener = onLikeShareOrderCountTotalQtyChangedListener;
    }

    @Override
    public void setOnLikeShareOrderCountTotalQtyChangedListener2(OnQtyChangedListener onLikeShareOrderCountTotalQtyChangedListener2) {
        this.onLikeShareOrderCountTotalQtyChangedListener2 = onLikeShareOrderCountTotalQtyChangedListener2;
    }

    /**
     * Fires the order, comment, talk, my-live, self-live, self-total, can-show-order and both
     * like-share listeners, in that order, without changing any count.
     */
    @Override
    public void fireALlListener() {
        if (onOrderQtyChangedListener != null) {
            onOrderQtyChangedListener.onChanged();
        }
        if (onCommentQtyChangedListener != null) {
            onCommentQtyChangedListener.onChanged();
        }
        if (onTalkQtyChangedListener != null) {
            onTalkQtyChangedListener.onChanged();
        }
        if (onMyLiveQtyChangedListener != null) {
            onMyLiveQtyChangedListener.onChanged();
        }
        if (onSelfLiveQtyChangedListener != null) {
            onSelfLiveQtyChangedListener.onChanged();
        }
        if (onSelfTotalQtyChangedListener != null) {
            onSelfTotalQtyChangedListener.onChanged();
        }
        if (onCanShowOrderQtyChangedListener != null) {
            onCanShowOrderQtyChangedListener.onChanged();
        }
        if (onLikeShareOrderCountTotalQtyChangedListener != null) {
            onLikeShareOrderCountTotalQtyChangedListener.onChanged();
        }
        if (onLikeShareOrderCountTotalQtyChangedListener2 != null) {
            onLikeShareOrderCountTotalQtyChangedListener2.onChanged();
        }
    }

    /**
     * Each setter stores the value first and notifies second, so a listener that calls the
     * matching getter sees the new value. Setters notify even when the value is unchanged.
     */
    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;

        if (onOrderQtyChangedListener != null) {
            onOrderQtyChangedListener.onChanged();
        }
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
        if (onCommentQtyChangedListener != null) {
            onCommentQtyChangedListener.onChanged();
        }
    }

    public void setTalkQty(int talkQty) {
        this.talkQty = talkQty;
        if (onTalkQtyChangedListener != null) {
            onTalkQtyChangedListener.onChanged();
        }
    }

    /**
     * The my-live count drives two listeners, the my-live slot and then the self-live slot.
     */
    public void setMyLiveQty(int myLiveQty) {
        this.myLiveQty = myLiveQty;
        if (onMyLiveQtyChangedListener != null) {
            onMyLiveQtyChangedListener.onChanged();
        }
        if (onSelfLiveQtyChangedListener != null) {
            onSelfLiveQtyChangedListener.onChanged();
        }
    }

    public void setSelfTotal(int selfTotal) {
        this.selfTotal = selfTotal;
        if (onSelfTotalQtyChangedListener != null) {
            onSelfTotalQtyChangedListener.onChanged();
        }
    }

    public void setCanShowOrderQty(int canShowOrderQty) {
        this.canShowOrderQty = canShowOrderQty;
        if (onCanShowOrderQtyChangedListener != null) {
            onCanShowOrderQtyChangedListener.onChanged();
        }
    }

    public void setLikeShareOrderQty(int likeShareOrderCount) {
        this.likeShareOrderCount = likeShareOrderCount;
        if (onLikeShareOrderCountTotalQtyChangedListener != null){
            onLikeShareOrderCountTotalQtyChangedListener.onChanged();
        }
        if (onLikeShareOrderCountTotalQtyChangedListener2 != null){
            onLikeShareOrderCountTotalQtyChangedListener2.onChanged();
        }
    }


    @Override
    public void refershAllQty() {
        // When signed out, every count is forced to 0 through the setters so that each listener is
        // told, and no request is made.
        if (!accountService.isLogined()) {
            setOrderQty(0);
            setCommentQty(0);
            setTalkQty(0);
            setMyLiveQty(0);
            setSelfTotal(0);
            setCanShowOrderQty(0);
            setLikeShareOrderQty(0);
        } else {
            // The request is asynchronous: this method returns at once, and the counts change
            // later inside the callback.
            jsonService.get(configService.getQtyUrl(), null,
                    new IEventHandler<IJsonService.JsonEventArgs>() {

                        @Override
                        public void process(Object sender, IJsonService.JsonEventArgs args) {
                            Logger.debug(args.getResponse());
                            // A response that did not parse as JSON is ignored and the previous
                            // counts stay.
                            if (args.getJson() != null) {
                                try {
                                    JsonParser json = new JsonParser();
                                    // The raw response text is parsed again here, and its "Result"
                                    // object is mapped onto PushQty.
                                    JsonObject response = json.parse(args.getResponse()).getAsJsonObject();
                                    JsonObject data = response.getAsJsonObject("Result");
                                    PushItem.PushQty qties = JsonUtil.fromJson(data, PushItem.PushQty.class);
                                    // The setters run one at a time, so a listener that fires
                                    // mid-sequence can see some new and some old counts. selfTotal
                                    // is set last.
                                    setOrderQty(qties.getOrderQty());
                                    setCommentQty(qties.getCommentQty());
                                    setTalkQty(qties.getTalkQty());
                                    // The activity-room count feeds myLiveQty, and further down
                                    // the set-best count feeds likeShareOrderCount.
                                    setMyLiveQty(qties.getActivityRoomQty());
                                    setCanShowOrderQty(qties.getCanShowOrderQty());
                                    setLikeShareOrderQty(qties.getSetBestQty());
                                    setSelfTotal(qties.getOrderQty() + qties.getCommentQty() + qties.getTalkQty());
                                } catch (Exception ex) {
                                    Logger.error(ex);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public int getOrderQty() {
        return orderQty;
    }

    @Override
    public int getCommentQty() {
        return commentQty;
    }

    @Override
    public int getMyLiveQty() {
        return myLiveQty;
    }

    @Override
    public int getTalkQty() {
        return talkQty;
    }

    @Override
    public int getSelfTotal() {
        return selfTotal;
    }

    @Override
    public int getCanShowOrderQty() {
        return canShowOrderQty;
    }

    @Override
    public int getLikeShareOrderCount() {
        return likeShareOrderCount;
    }

    /**
     * Resets the like-share count to 0 without calling either like-share listener.
     */
    @Override
    public void clearLikeShareOrderCount() {
        likeShareOrderCount = 0;
    }

    /**
     * Declares IAccountService, whose login check refershAllQty relies on.
     */
    @Override
    public Class<?>[] getDependencyServices() {
        return new Class<?>[]
                {
                        IAccountService.class
                };
    }

    @Override
    public void start() {
        // The actor is named after this class's simple name.
        qtyActor = actorService.createActor(this.getClass().getSimpleName());
        qtyActor.setFilter(new Actor.IFilter() {

            @Override
            public boolean isMatch(String command) {
                // Only these three commands reach onRecv, and the match is exact and
                // case-sensitive.
                return command.equals("command://num_changed")||
                        command.equals("command://new_conversation")||
                        command.equals("command://mylike_product_num_changed");
            }
        });
        qtyActor.setRecvHandler(new Actor.RecvHandler<ActorMessage>() {

            @Override
            public boolean onRecv(ActorMessage message) {
                // The message data is cast to PushItem, so every matched message is expected to
                // carry one.
                PushItem pushItem = (PushItem) message.getData();
                setOrderQty(pushItem.getPushQty().getOrderQty());
                setCommentQty(pushItem.getPushQty().getCommentQty());
                setTalkQty(pushItem.getPushQty().getTalkQty());
                setLikeShareOrderQty(pushItem.getPushQty().getSetBestQty());

                if (message.getCommand().equals("command://mylike_product_num_changed")) {
                    // Only mylike_product_num_changed updates myLiveQty; the other two commands
                    // leave it and its two listeners untouched.
                    setMyLiveQty(pushItem.getPushQty().getActivityRoomQty());
                }

                // This uses the same derivation as the pull path: order 4, comment 0 and talk 2
                // give 6.
                setSelfTotal(pushItem.getPushQty().getOrderQty() + pushItem.getPushQty().getCommentQty() + pushItem.getPushQty().getTalkQty());

                // 阻止信息继续往父级传递
                if (message.getCommand().equals("command://num_changed") || message.getCommand().equals("command://mylike_product_num_changed")) {
                    message.setConsumed(true);
                }

                // Returns false for every matched message, whatever the command.
                return false;
            }
        });
    }

    /**
     * Nothing is released here; the actor created in start stays in place.
     */
    @Override
    public void stop() {

    }

    @Override
    public boolean canStop() {
        return true;
    }

}
