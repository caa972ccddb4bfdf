package com.callemex.ccyui

/** Screen size and the agreement pages, shared with the ccyui classes. */
object CApp {
    var width = 0
    var height = 0
    // user agreement and privacy policy URLs, from the server's settings
    var YONGHU = ""
    var YINSI = ""
}
