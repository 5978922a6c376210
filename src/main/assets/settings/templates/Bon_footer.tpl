Vielen Dank!<br>
