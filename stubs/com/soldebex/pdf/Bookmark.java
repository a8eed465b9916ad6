package com.soldebex.pdf; public class Bookmark {}
