/* Page side of the WebView bridge (see JsBridgeUtil and WebViewBridge): pages call native
   handlers with callHandler, native reads the queue with _fetchQueue (answered on
   ymtapi://return/_fetchQueue/<json>) and sends messages and responses with _handleMessageFromNative. */
(function () {
    if (window.WebViewJavascriptBridge) { return; }
    var queue = [], handlers = {}, callbacks = {}, uid = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);
    function enqueue(message, callback) {
        if (callback) {
            message.callbackId = 'cb_' + (++uid) + '_' + new Date().getTime();
            callbacks[message.callbackId] = callback;
        }
        queue.push(message);
        frame.src = 'ymtapi://queue_message/';
    }
    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) { handlers[name] = handler; },
        callHandler: function (name, data, callback) { enqueue({handlerName: name, data: data}, callback); },
        _fetchQueue: function () {
            var json = JSON.stringify(queue);
            queue = [];
            frame.src = 'ymtapi://return/_fetchQueue/' + encodeURIComponent(json);
        },
        _handleMessageFromNative: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) { callback(message.responseData); }
                return;
            }
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, function (data) {
                    if (message.callbackId) { enqueue({responseId: message.callbackId, responseData: data}); }
                });
            }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    document.dispatchEvent(ready);
})();
