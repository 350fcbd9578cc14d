package com.valmerix.contentLearn

import androidx.appcompat.app.AppCompatActivity

/** The document viewer (content types "t" and "p", conId, pageNo); later work writes it. */
class DocViewerActivity : AppCompatActivity()
