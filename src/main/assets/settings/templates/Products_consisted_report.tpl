[HEADER]<br>
[DOUBLELINE]<br>
Bestandsbericht<br>
[DATE]<br>
[LINE]<br>
[PRODUCTSCONSISTEDREPORT]<br>
[LINE]<br>
Bestand gesamt: [TOTALPRODUCTSCONSISTED]<br>
[DOUBLELINE]<br>
[FOOTER]<br>
