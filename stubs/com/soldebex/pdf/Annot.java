package com.soldebex.pdf; public class Annot {}
