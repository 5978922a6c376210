Firmenname<br>
Strasse<br>
PLZ Ort<br>
