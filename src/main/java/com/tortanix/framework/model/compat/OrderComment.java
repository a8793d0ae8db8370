package com.tortanix.framework.model.compat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation of an order: stars for delivery and service, and one ProdEval a product.
 */
public class OrderComment implements Serializable {
    @Expose
    public int subOrderId;
    @Expose
    public int express = 5;
    @Expose
    public int attitude = 5;
    @Expose
    public List<ProdEval> evaluations = new ArrayList<>();

    public static class ProdEval implements Serializable {
        @Expose
        public String catalogId;
        @Expose
        public int evaluation = 5;
        @Expose
        public String content;
        @Expose
        public List<String> pics = new ArrayList<>();
        @Expose
        public boolean syncToSocial;
        public String url;
        public List<Pic> picList = new ArrayList<>();

        /**
         * A product's evaluation may go to the community once it has a picture and at least ten
         * characters of text.
         */
        public boolean syncAble() {
            return !picList.isEmpty() && content != null && content.trim().length() >= 10;
        }
    }

    /**
     * True while nothing has been written or picked for any product.
     */
    public boolean isNull() {
        for (ProdEval eval : evaluations) {
            if ((eval.content != null && eval.content.trim().length() > 0) || !eval.picList.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every rating is between one and five stars.
     */
    public boolean checkState() {
        if (express < 1 || express > 5 || attitude < 1 || attitude > 5) return false;
        for (ProdEval eval : evaluations) {
            if (eval.evaluation < 1 || eval.evaluation > 5) return false;
        }
        return true;
    }

    /**
     * The fields marked Expose as JSON; an empty object if that fails.
     */
    public JSONObject getParams() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        try {
            return new JSONObject(gson.toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
