#!/bin/bash
# Firebird 3.0 dla eSklepu PC-Biznes: instaluje serwer z Debiana (firebird3.0-server), uruchamia go
# przez fbguard (uzytkownik firebird, localhost:3050) i tworzy baze z plikow
# 005_database/src/main/resources/sql/*.sql (w kolejnosci nazw, isql-fb).
# Dla sterownika Jaybird 2.1 wlacza w firebird.conf Legacy_Auth (WireCrypt = Enabled) i zaklada
# uzytkownika SYSDBA takze w Legacy_UserManager.
#
# Uruchamiac jako root:  scripts/firebird.sh [--recreate]
#   Baza jest tworzona od nowa, gdy jej nie ma, gdy zmienil sie ktorys plik sql albo z --recreate;
#   w przeciwnym razie skrypt tylko sprawdza, ze serwer dziala (szybko, mozna wolac wielokrotnie).
#   Nowa baza powstaje obok i podmienia stara dopiero po bezblednym wykonaniu wszystkich plikow
#   (stara jest wtedy zamykana: gfix -shut full -force 0, co rozlacza polaczone programy).
#
# Polaczenie (domyslne wartosci, takie same czyta klasa testow 005_database FirebirdTestSupport):
#   uzytkownik SYSDBA, haslo masterkey (skrypt ustawia je przez gsec, jesli bylo inne,
#   i zapisuje w /etc/firebird/3.0/SYSDBA.password)
#   plik bazy  /var/lib/firebird/3.0/data/pcbiznes.fdb
#   JDBC URL   jdbc:firebirdsql://localhost:3050//var/lib/firebird/3.0/data/pcbiznes.fdb?encoding=UTF8
# Zmienne srodowiska FB_USER, FB_PASSWORD, FB_DB zmieniaja te wartosci.
set -euo pipefail

FB_USER="${FB_USER:-SYSDBA}"
FB_PASSWORD="${FB_PASSWORD:-masterkey}"
FB_DB="${FB_DB:-/var/lib/firebird/3.0/data/pcbiznes.fdb}"
FB_PORT=3050
PASSWORD_FILE=/etc/firebird/3.0/SYSDBA.password
CONF=/etc/firebird/3.0/firebird.conf

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
SQL_DIR="$ROOT/005_database/src/main/resources/sql"
STAMP="$FB_DB.sha256"

log() { echo "firebird.sh: $*"; }

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$FB_PORT") 2>/dev/null; }

install_server() {
	if [ -x /usr/sbin/fbguard ] && command -v isql-fb >/dev/null && command -v gsec >/dev/null; then
		return
	fi
	log "instaluje firebird3.0-server"
	# haslo SYSDBA dla pierwszej instalacji (pytanie debconf pakietu)
	echo "firebird3.0-server shared/firebird/sysdba_password/first_install password $FB_PASSWORD" | debconf-set-selections
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends \
		firebird3.0-server firebird3.0-utils
}

# Jaybird 2.1 (sterownik, dla ktorego pisano kod) laczy sie z Firebirdem 3.0 tylko przez Legacy_Auth,
# bez wymaganego szyfrowania polaczenia; uzytkownika SYSDBA dla Legacy_UserManager zaklada legacy_user
configure_server() {
	if grep -qx 'AuthServer = Srp, Legacy_Auth' "$CONF"; then
		return
	fi
	log "wlaczam Legacy_Auth w $CONF"
	printf '\n# scripts/firebird.sh: Jaybird 2.1\nAuthServer = Srp, Legacy_Auth\nUserManager = Srp, Legacy_UserManager\nWireCrypt = Enabled\n' >> "$CONF"
	if port_open; then
		log "zatrzymuje serwer (nowe ustawienia)"
		pkill -x fbguard || true
		pkill -x firebird || true
		for _ in $(seq 1 50); do
			port_open || return 0
			sleep 0.2
		done
		log "serwer nie zatrzymal sie"
		exit 1
	fi
}

start_server() {
	if port_open; then
		return
	fi
	log "uruchamiam fbguard"
	mkdir -p /run/firebird3.0
	chown firebird:firebird /run/firebird3.0
	runuser -u firebird -- /usr/sbin/fbguard -daemon -forever
	for _ in $(seq 1 50); do
		port_open && return
		sleep 0.2
	done
	log "serwer nie slucha na porcie $FB_PORT"
	exit 1
}

# isql-fb przez serwer (localhost), z przerwaniem na pierwszym bledzie
isql() { isql-fb -q -bail -user "$FB_USER" -password "$FB_PASSWORD" "$@"; }

ensure_password() {
	if gsec -user "$FB_USER" -password "$FB_PASSWORD" -display "$FB_USER" >/dev/null 2>&1; then
		return
	fi
	[ "$FB_USER" = SYSDBA ] || { log "nie moge zalogowac sie jako $FB_USER"; exit 1; }
	# haslo z instalacji pakietu (losowe, jesli nie bylo podane)
	local old=""
	if [ -r "$PASSWORD_FILE" ]; then
		old="$(. "$PASSWORD_FILE"; echo "${ISC_PASSWORD:-}")"
	fi
	log "ustawiam haslo SYSDBA"
	gsec -user SYSDBA -password "$old" -modify SYSDBA -pw "$FB_PASSWORD"
	cat > "$PASSWORD_FILE" <<EOF
# Password for firebird SYSDBA user (set by scripts/firebird.sh)
ISC_USER=sysdba
ISC_PASSWORD="$FB_PASSWORD"
EOF
	chmod 600 "$PASSWORD_FILE"
}

legacy_user() {
	echo "CREATE OR ALTER USER $FB_USER PASSWORD '$FB_PASSWORD' USING PLUGIN Legacy_UserManager;" \
		| isql "localhost:$FB_DB" >/dev/null
}

schema_sum() { cat "$SQL_DIR"/*.sql | sha256sum | cut -d' ' -f1; }

create_database() {
	local new="$FB_DB.new"
	rm -f "$new"
	log "tworze baze $FB_DB"
	echo "CREATE DATABASE 'localhost:$new' USER '$FB_USER' PASSWORD '$FB_PASSWORD' PAGE_SIZE 8192 DEFAULT CHARACTER SET UTF8;" \
		| isql-fb -q -bail
	local f
	for f in "$SQL_DIR"/*.sql; do
		log "  $(basename "$f")"
		if ! isql -i "$f" "localhost:$new"; then
			log "blad w $f; baza $FB_DB bez zmian"
			gfix -shut full -force 0 -user "$FB_USER" -password "$FB_PASSWORD" "localhost:$new" || true
			rm -f "$new"
			exit 1
		fi
	done
	if [ -e "$FB_DB" ]; then
		# rozlacza polaczenia ze stara baza, zeby serwer zwolnil plik
		gfix -shut full -force 0 -user "$FB_USER" -password "$FB_PASSWORD" "localhost:$FB_DB" || true
	fi
	mv -f "$new" "$FB_DB"
	schema_sum > "$STAMP"
}

# jedno wykonanie naraz (kilka procesow budujacych moze wolac skrypt rownoczesnie)
exec 9>"${TMPDIR:-/tmp}/pcbiznes-firebird.lock"
flock 9

install_server
configure_server
start_server
ensure_password

if [ "${1:-}" = "--recreate" ] || [ ! -e "$FB_DB" ] || [ "$(cat "$STAMP" 2>/dev/null)" != "$(schema_sum)" ]; then
	create_database
else
	log "baza aktualna: $FB_DB"
fi
legacy_user
