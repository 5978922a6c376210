[DOUBLELINE]<br>
[({ALIGN_CENTER})][({FONT_APB})]Testseite<br>
[({FONT_APC})][({ALIGN_LEFT})][LINE]<br>
Drucker ist bereit.<br>
Umlaute: &auml; &ouml; &uuml; &Auml; &Ouml; &Uuml; &szlig;<br>
1234567890<br>
[DOUBLELINE]<br>
