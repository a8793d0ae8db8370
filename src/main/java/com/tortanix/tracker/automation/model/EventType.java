/*
 * Maps each tracked event kind to the name it is logged under. getByName scans every constant in
 * declaration order and returns Default, whose name is empty, when nothing matches, including for
 * a null name.
 */
package com.tortanix.tracker.automation.model;

public enum  EventType{
        Default(""),
        Start("start"),
        Click("click"),
        Show("show"),
        Refresh("refresh"),
        Scroll("scroll"),
        LoadMore("load_more"),
        Achieve("achieve"),
        Share("share"),
        HttpRequest("http_request"),
        Back("back"),
        GeTui("opt_push_message_sys"),
        Notice("opt_push_message_app");
        private final String name;
        EventType(String name){
            this.name = name;
        }
        /**
         * equals is called on each constant's own name, so a null argument never throws.
         */
        public static EventType getByName(String name){
            for(EventType eventType: EventType.values()){
                if(eventType.getName().equals(name)){
                    return eventType;
                }
            }
            return Default;
        }
        public String getName(){return name;}
    }
